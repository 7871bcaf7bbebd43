/*
 * Click listener that moves the instructions activity forward one page and shows its text, or
 * finishes with result 1 once the page passes 2.
 */
package com.syrotra.quiz.activities;

import android.view.View;

final class NextPageClickListener	implements View.OnClickListener
{
	final Instructions_Base activity;

	NextPageClickListener(Instructions_Base activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.page++;
		if (activity.page > 2) {
			activity.setResult(1);
			activity.finish();
		} else {
			activity.showPageText();
		}
	}
}
