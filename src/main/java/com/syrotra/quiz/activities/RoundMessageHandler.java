/*
 * Handler for the round activity; every message, whatever its contents, makes the round's
 * QuizScreen refresh its current question.
 */
package com.syrotra.quiz.activities;

import android.os.Handler;
import android.os.Message;

final class RoundMessageHandler extends Handler {

		final Round_Base activity;

		RoundMessageHandler(Round_Base activity) {
			super();
			this.activity = activity;
		}

	    public final void handleMessage(Message msg) {
    		activity.roundController.refreshQuestion();
	    	super.handleMessage(msg);
	    }
}
