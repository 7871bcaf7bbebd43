/*
 * Check button handler that submits choice 0 once; it sets answering first so that further clicks
 * are ignored until refreshQuestion clears it.
 */
package com.syrotra.quiz.question;

import android.view.View;

final class CheckClickListener implements View.OnClickListener {
	final QuizScreen quizScreen;
	
	CheckClickListener(QuizScreen quizScreen) {
		this.quizScreen = quizScreen;
	}
	
	@Override
	public void onClick(View view) {
		if (quizScreen.answering == false) {
			quizScreen.answering = true;
			quizScreen.submitChoice(0);
		}
	}
};
