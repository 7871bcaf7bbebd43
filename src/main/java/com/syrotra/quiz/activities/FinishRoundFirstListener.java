package com.syrotra.quiz.activities;

import android.view.View;

final class FinishRoundFirstListener	implements View.OnClickListener
{
	final FinishRound_Base activity;

	FinishRoundFirstListener(FinishRound_Base activity) {
		super();
		this.activity = activity;
	}
	
    public final void onClick(View view) {
        activity.finishBack();
    }
}
