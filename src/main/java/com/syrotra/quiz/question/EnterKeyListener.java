package com.syrotra.quiz.question;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter on key down submits the typed answer and consumes the key; other keys pass through.
 */
final class EnterKeyListener implements View.OnKeyListener {
	final QuizScreen quizScreen;
	
	EnterKeyListener(QuizScreen quizScreen) {
		this.quizScreen = quizScreen;
	}
	
	@Override
	public final boolean onKey(View view, int key, KeyEvent keyEvent) {
		if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (key == KeyEvent.KEYCODE_ENTER)) {
			// Guarded by answering, like the click listeners, so repeats submit only once per question.
			if (quizScreen.answering == false) {
				quizScreen.answering = true;
				quizScreen.submitChoice(0);
			}
			return (true);
		}
		return (false);
	}
}
