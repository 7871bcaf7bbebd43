package com.syrotra.quiz.question;

import android.view.View;

/**
 * Guarded by answering; submitting records the answer and steps back one round.
 */
final class NextClickListener implements View.OnClickListener {
	final QuizScreen quizScreen;
	
	NextClickListener(QuizScreen quizScreen$screen) {
		quizScreen = quizScreen$screen;
	}
	
	@Override
	public void onClick(View view) {
		if (quizScreen.answering == false) {
			quizScreen.answering = true;
			quizScreen.submitAnswer();
		}
	}
};
