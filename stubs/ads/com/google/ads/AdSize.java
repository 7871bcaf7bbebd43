/*
 * Stand-in for the ad service's ad sizes, which are not part of this project: the banner's size
 * in density-independent pixels.
 */
package com.google.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
