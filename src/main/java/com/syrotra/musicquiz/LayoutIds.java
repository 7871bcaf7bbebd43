package com.syrotra.musicquiz;

public final class LayoutIds {

	public static final int quizMain = R.layout.main;
	public static final int quiz_screen = R.layout.quiz_screen;
	public static final int finish_round = R.layout.finish_round;
	public static final int instructions = R.layout.instructions;
	public static final int high_scores = R.layout.high_scores;
	public static final int submit = R.layout.submit;
}
