/*
 * Click handler that reads the login, password and second login fields and passes them to
 * submitCredentials, after switching the screen to its working view.
 */
package com.syrotra.quiz.activities;

import android.view.View;
import android.widget.EditText;

import com.syrotra.musicquiz.R;

final class LoginClickListener implements View.OnClickListener {

	final Submit_Base submit;

	LoginClickListener(Submit_Base submit) {
		this.submit = submit;
	}
	
	@Override
	public void onClick(View view) {
		// A click that arrives while busy is true does nothing, so a repeated tap sends no second
		// set of credentials.
		if (submit.busy == false) {
			submit.updateWorkingVisibility();
			final String login = ((EditText) submit.findViewById(R.id.login)).getText().toString();
			final String password = ((EditText) submit.findViewById(R.id.password)).getText().toString();
			final String login2 = ((EditText) submit.findViewById(R.id.login2)).getText().toString();
			submit.submitCredentials(login, password, login2);
		}
	}
};
