/*
 * Click listener that calls startRound, which resumes saved progress when the answer sheet is
 * dirty.
 */
package com.syrotra.quiz.activities;

import android.view.View;

final class StartRoundClickListener	implements View.OnClickListener
{
	final Quiz_Main activity;

	StartRoundClickListener(Quiz_Main activity) {
		super();
		this.activity = activity;
	}
	
    public final void onClick(View view) {
        activity.startRound();
    }
}
