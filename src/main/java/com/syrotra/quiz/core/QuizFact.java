package com.syrotra.quiz.core;

/**
 * One row of quiz data, its fields read by index.
 */
public abstract class QuizFact {

	/**
	 * The valid index range and each field's meaning are set by the subclass.
	 */
	public abstract String valueAt(int index);
}
