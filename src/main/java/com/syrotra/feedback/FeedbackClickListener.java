/*
 * Handles the positive button of the feedback dialog built by FeedbackPrompt. It opens the
 * prompt's market URL with a view intent, then stores the feedbackLeft flag that promptFeedback
 * checks.
 */
package com.syrotra.feedback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

final class FeedbackClickListener implements DialogInterface.OnClickListener {
	final FeedbackPrompt prompt;

	private final Activity activity;
	
	FeedbackClickListener(FeedbackPrompt prompt, Activity act) {
		this.prompt = prompt;
		this.activity = act;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse(prompt.getMarketUrl()));
		activity.startActivity(marketIntent);
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		SharedPreferences.Editor editor = mPrefs.edit();
		// Writing true here makes the check in promptFeedback fail on every later launch, so the
		// dialog never returns.
		editor.putBoolean(FeedbackPrompt.feedbackAlreadyLeft, true);
		editor.commit();
	}
}
