/*
 * Round type codes that are compared with a round's type in switch statements.
 */
package com.syrotra.quiz.core;

public class QuizConstants {
	public final static int TEXT_TYPE 	= 1;
	public final static int FIND_TYPE 	= 2;
}
