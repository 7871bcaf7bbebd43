/*
 * Click listener that forwards every click on its view to finishAdvance on the round-finish
 * activity it was built with.
 */
package com.syrotra.quiz.activities;

import android.view.View;

final class FinishAdvanceListener	implements View.OnClickListener
{
	final FinishRound_Base activity;

	FinishAdvanceListener(FinishRound_Base activity) {
		super();
		this.activity = activity;
	}
	
    public final void onClick(View view) {
        activity.finishAdvance();
    }
}
