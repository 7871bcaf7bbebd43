/*
 * Click listener that starts the second activity class with request code 5, which Quiz_Main's
 * result handler only answers by refreshing the start button.
 */
package com.syrotra.quiz.activities;

import android.content.Intent;
import android.view.View;

final class QuizLaunchSecondClickListener	implements View.OnClickListener
{
	final Quiz_Main activity;

	QuizLaunchSecondClickListener(Quiz_Main activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent i = new Intent(activity, activity.secondActivityClass);
		activity.startActivityForResult(i, 5);
	}
}
