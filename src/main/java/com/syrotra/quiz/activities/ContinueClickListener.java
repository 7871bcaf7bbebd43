/*
 * Click handler that forwards every click to Submit_Base.submitLogin, whichever view was clicked.
 */
package com.syrotra.quiz.activities;

import android.view.View;

final class ContinueClickListener implements View.OnClickListener {
	
	final Submit_Base submit;
	
	ContinueClickListener(Submit_Base submit) {
		this.submit = submit;
	}
	
	@Override
	public void onClick(View view) {
		submit.submitLogin();
	}
}
