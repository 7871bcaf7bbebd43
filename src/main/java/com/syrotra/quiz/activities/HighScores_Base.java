/*
 * Sets the high scores layout on creation; it reads the intent extras only when there is no saved
 * state, and it saves no state of its own.
 */
package com.syrotra.quiz.activities;

import android.app.Activity;
import android.os.Bundle;

/***
 * Displays the high scores
 *
 */
public class HighScores_Base extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.syrotra.musicquiz.R.layout.high_scores);

		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();

		}
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

	}
}
