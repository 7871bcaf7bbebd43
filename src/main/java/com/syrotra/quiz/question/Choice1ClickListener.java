/*
 * Handler for the first choice button that submits choice 1 once; the answering flag blocks
 * further clicks until refreshQuestion clears it.
 */
package com.syrotra.quiz.question;

import android.view.View;

final class Choice1ClickListener implements View.OnClickListener {
	final QuizScreen quizScreen;
	
	Choice1ClickListener(QuizScreen quizScreen) {
		this.quizScreen = quizScreen;
	}
	
	@Override
	public void onClick(View view) {
		if (quizScreen.answering == false) {
			quizScreen.answering = true;
			quizScreen.submitChoice(1);
		}
	}
};
