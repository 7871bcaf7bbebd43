/*
 * Holds two int constants for answer button states, set in a static initializer.
 */
package com.syrotra.musicquiz;

public final class AdDrawables {
	
	public static final int answer_button;
	public static final int answer_button_selected;

	static {
		answer_button = 2130837508;
		answer_button_selected = 2130837509;
	}
}
