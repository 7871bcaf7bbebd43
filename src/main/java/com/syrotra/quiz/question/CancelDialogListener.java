/*
 * Cancel listener for the answer feedback dialog: if it was built with advanceOnDismiss true,
 * cancelling the dialog moves the QuizScreen on to the next question; otherwise it does nothing.
 */
package com.syrotra.quiz.question;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnCancelListener {
	private final boolean	advanceOnDismiss;
	final QuizScreen 		quizScreen;
	
	CancelDialogListener(QuizScreen quizScreen, boolean advanceOnDismiss) {
		this.quizScreen = quizScreen;
		this.advanceOnDismiss = advanceOnDismiss;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		if (advanceOnDismiss) {
			quizScreen.advanceQuestion();
		}
	}
};
