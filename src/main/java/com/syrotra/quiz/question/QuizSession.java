package com.syrotra.quiz.question;

import com.syrotra.quiz.core.AnswerSheet;
import com.syrotra.quiz.core.QuizBank;

/**
 * Encapsulation of the question bank, answer sheet and settings for administering/revisiting a quiz
 */
public final class QuizSession {
	/**
	 * quizId selects the quiz within the bank; the fields must all be set before QuizScreen.setup.
	 */
	public int			quizId;
	public QuizBank		questions;
	public AnswerSheet	progress;
	/**
	 * Chooses a short toast instead of a dialog that shows the correct answer.
	 */
	public boolean		instantFeedback;
	final QuizScreen quizScreen;
	
	public QuizSession(QuizScreen quizScreen) {
		this.quizScreen = quizScreen;
	}
}
