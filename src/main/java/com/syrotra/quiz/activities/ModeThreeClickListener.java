package com.syrotra.quiz.activities;

import android.view.View;

/**
 * Switches the submit screen to state 3 and redraws visibility to match.
 */
final class ModeThreeClickListener implements View.OnClickListener {
	
	final Submit_Base submit;
	
	ModeThreeClickListener(Submit_Base submit$base) {
		submit = submit$base;
	}
	
	@Override
	public void onClick(View view) {
		submit.screenState = 3;
		submit.updateScreenVisibility();
	}
}
