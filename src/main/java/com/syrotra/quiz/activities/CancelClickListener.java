/*
 * Click handler that sets the Submit_Base screen state to 3 and then has it update which views are
 * visible.
 */
package com.syrotra.quiz.activities;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	
	final Submit_Base submit;
	
	CancelClickListener(Submit_Base submit) {
		this.submit = submit;
	}
	
	@Override
	public void onClick(View view) {
		submit.screenState = 3;
		submit.updateScreenVisibility();
	}
}
