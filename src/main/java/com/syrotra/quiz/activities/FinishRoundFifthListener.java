package com.syrotra.quiz.activities;

import android.view.View;

final class FinishRoundFifthListener	implements View.OnClickListener
{
	final FinishRound_Base activity;

	FinishRoundFifthListener(FinishRound_Base activity) {
		super();
		this.activity = activity;
	}
	
    public final void onClick(View view) {
        activity.finishAdvance();
    }
}
