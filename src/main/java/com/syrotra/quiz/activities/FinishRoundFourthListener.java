package com.syrotra.quiz.activities;

import android.view.View;

final class FinishRoundFourthListener implements View.OnClickListener
{
	final FinishRound_Base activity;

	FinishRoundFourthListener(FinishRound_Base activity) {
		super();
		this.activity = activity;
	}
	
    public final void onClick(View view) {
        activity.finishRetry();
    }
}
