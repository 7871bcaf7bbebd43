/*
 * Click handler that sets the Submit_Base screen state to 4 and then has it update which views are
 * visible.
 */
package com.syrotra.quiz.activities;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {
	
	final Submit_Base submit;
	
	SkipClickListener(Submit_Base submit) {
		this.submit = submit;
	}
	
	@Override
	public void onClick(View view) {
		submit.screenState = 4;
		submit.updateScreenVisibility();
	}
}
