package com.syrotra.quiz.activities;

import android.content.Intent;
import android.view.View;

final class QuizLaunchClickListener	implements View.OnClickListener
{
	final Quiz_Main activity;

	QuizLaunchClickListener(Quiz_Main activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent i = new Intent(activity, activity.secondActivityClass);
		activity.startActivityForResult(i, 5);
	}
}
