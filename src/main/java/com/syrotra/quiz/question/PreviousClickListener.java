/*
 * Previous button handler that calls submitAnswer once; it sets answering first so that further
 * clicks are ignored until refreshQuestion clears it.
 */
package com.syrotra.quiz.question;

import android.view.View;

final class PreviousClickListener implements View.OnClickListener {
	final QuizScreen quizScreen;
	
	PreviousClickListener(QuizScreen quizScreen) {
		this.quizScreen = quizScreen;
	}
	
	@Override
	public void onClick(View view) {
		if (quizScreen.answering == false) {
			quizScreen.answering = true;
			quizScreen.submitAnswer();
		}
	}
};
