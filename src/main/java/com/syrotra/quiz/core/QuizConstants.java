package com.syrotra.quiz.core;

/**
 * Round type codes; Round.type is switched against these values.
 */
public class QuizConstants {
	final static int TEXT_TYPE 	= 1;
	final static int FIND_TYPE 	= 2;
}
