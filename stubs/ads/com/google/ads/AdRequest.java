/*
 * Stand-in for the ad service's ad request, which is not part of this project: it takes the
 * test devices and keywords that the app names and sends nothing anywhere.
 */
package com.google.ads;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * Ignored here; the library records it.
	 */
	public void addTestDevice(String device) {
	}

	public void addKeyword(String keyword) {
	}
}
