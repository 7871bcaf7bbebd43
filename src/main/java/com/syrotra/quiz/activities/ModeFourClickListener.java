package com.syrotra.quiz.activities;

import android.view.View;

/**
 * Switches the submit screen to state 4 and redraws visibility to match.
 */
final class ModeFourClickListener implements View.OnClickListener {
	
	final Submit_Base submit;
	
	ModeFourClickListener(Submit_Base submit$base) {
		submit = submit$base;
	}
	
	@Override
	public void onClick(View view) {
		submit.screenState = 4;
		submit.updateScreenVisibility();
	}
}
