/*
 * Animates the score percentage: each run raises progress by one and shows it padded to two digits
 * (7 shows as "07%", 42 as "42%"), then reposts itself on the activity's handler after its delay;
 * once progress reaches score it calls configureButtons instead.
 */
package com.syrotra.quiz.activities;

import android.widget.TextView;

import com.syrotra.musicquiz.R;

final class ProgressRunnable implements Runnable {
	final FinishRound_Base activity;

	ProgressRunnable(FinishRound_Base activity) {
		super();
		this.activity = activity;
	}

	public final void run() {

		if (activity.progress < activity.score) {
			activity.progress ++;

			TextView tv = (TextView)activity.findViewById(R.id.percent_text);

			if (activity.progress < 10) {
				tv.setText("0" + activity.progress + "%");
			} else {
				tv.setText(activity.progress + "%");
			}
			activity.handler.postDelayed(this, activity.delay);
		} else {

			activity.configureButtons();
		}
	}

}
