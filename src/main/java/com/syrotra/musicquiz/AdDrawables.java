package com.syrotra.musicquiz;

public final class AdDrawables {
	
	public static final int adDrawableOne;
	public static final int adDrawableTwo;

	static {
		adDrawableOne = 2130837508;
		adDrawableTwo = 2130837509;
	}

	public static final int answer_button = adDrawableOne, answer_button_selected = adDrawableTwo;
}
