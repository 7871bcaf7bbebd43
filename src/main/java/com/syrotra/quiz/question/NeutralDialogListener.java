/*
 * Handler for the feedback dialog's Next button: if advanceOnDismiss was true when built, it moves
 * the QuizScreen to the next question; otherwise the click only closes the dialog.
 */
package com.syrotra.quiz.question;

import android.content.DialogInterface;

final class NeutralDialogListener implements DialogInterface.OnClickListener {
	private final boolean	advanceOnDismiss;
	final QuizScreen 		quizScreen;
	
	NeutralDialogListener(QuizScreen quizScreen, boolean advanceOnDismiss) {
		this.quizScreen = quizScreen;
		this.advanceOnDismiss = advanceOnDismiss;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (advanceOnDismiss) {
			quizScreen.advanceQuestion();
		}
	}
};
