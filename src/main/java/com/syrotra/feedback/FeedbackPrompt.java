/*
 * Counts app launches in default shared preferences and shows a feedback dialog when the countdown
 * runs out. Subclasses supply the message and market URL, and FeedbackClickListener sets the flag
 * that ends all further prompts.
 */
package com.syrotra.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class FeedbackPrompt {

	static final String countdownKey = "feedbackCountdownV1";
	static final String feedbackAlreadyLeft = "feedbackLeft";
	
	public final void promptFeedback(final Activity activity) {
		
		// The number of times an app has been run until the prompt appears
		int promptThreshold = 3;
		
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		// With no stored value the countdown starts at 3: calls read 3, 2 and 1, store 2, 1 and 0,
		// and the dialog shows on the third; after 0 nothing runs.
		int countdown = mPrefs.getInt(countdownKey, promptThreshold);
		if (countdown != 0 && mPrefs.getBoolean(feedbackAlreadyLeft, false) == false) {
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putInt(countdownKey, countdown - 1);
			editor.commit();
			
			if (countdown <= 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(getMessage());
				builder.setNeutralButton("No thanks", null);
				builder.setPositiveButton("Leave feedback", new FeedbackClickListener(this, activity));

				builder.show();
			}

		}			
	}
	
	public abstract String getMessage();
	
	public abstract String getMarketUrl();
}
