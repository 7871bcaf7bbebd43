/*
 * Click listener that moves the instructions activity back one page and shows its text, or
 * finishes it as cancelled once the page drops to 0 or below.
 */
package com.syrotra.quiz.activities;

import android.app.Activity;
import android.view.View;

final class PreviousPageClickListener	implements View.OnClickListener {

	final Instructions_Base activity;

	PreviousPageClickListener(Instructions_Base activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.page--;
		if (activity.page <= 0) {
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
		} else {
			activity.showPageText();
		}
	}
}
