/*
 * Click listener that forwards every click on its view to finishBack on the round-finish activity
 * it was built with.
 */
package com.syrotra.quiz.activities;

import android.view.View;

final class FinishBackListener	implements View.OnClickListener
{
	final FinishRound_Base activity;

	FinishBackListener(FinishRound_Base activity) {
		super();
		this.activity = activity;
	}
	
    public final void onClick(View view) {
        activity.finishBack();
    }
}
