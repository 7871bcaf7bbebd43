/*
 * Handler for the fourth choice button that submits choice 4 once; the answering flag blocks
 * further clicks until refreshQuestion clears it.
 */
package com.syrotra.quiz.question;

import android.view.View;

final class Choice4ClickListener implements View.OnClickListener {
	final QuizScreen quizScreen;
	
	Choice4ClickListener(QuizScreen quizScreen) {
		this.quizScreen = quizScreen;
	}
	
	@Override
	public void onClick(View view) {
		if (quizScreen.answering == false) {
			quizScreen.answering = true;
			quizScreen.submitChoice(4);
		}
	}
};
