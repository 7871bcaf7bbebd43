/*
 * Extends the base round-finish screen with a one-time feedback and upgrade dialog and a randomly
 * chosen upgrade notice. A games-played counter in default shared preferences decides when the
 * dialog appears, and listeners from this package handle its buttons.
 */
package com.syrotra.musicquiz;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.syrotra.quiz.activities.FinishRound_Base;

import java.util.Random;

public class FinishRound extends FinishRound_Base {

	@Override
	protected final void configureButtons() {
		
		super.configureButtons();
		
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// With no stored value the count starts at 1: finishes read 1 and 2 and store 2 and 3, the
		// third reads 3, stores 4 and shows the dialog, and reads of 4 or more change nothing.
		int playedNo = mPrefs.getInt("gamesPlayed", 1);
		if (playedNo < 3) {
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putInt("gamesPlayed", playedNo+1);
			editor.commit();
		}
		else if (playedNo == 3) {
			// Storing 4 before showing the dialog keeps it from appearing on any later finish,
			// whichever button is pressed.
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putInt("gamesPlayed", playedNo+1);
			editor.commit();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Thank you for playing The Music Quiz!" +
					" If you enjoy this game please give us your support and leave feedback in the Android Market." +
					"\n\nA Pro version is also available that has extra features and no adverts.\n\n Thanks.");
			builder.setNegativeButton("No thanks", null);
			builder.setNeutralButton("Leave feedback", new LeaveFeedbackListener(this));
			builder.setPositiveButton("Go Pro", new GoProListener(this));
			builder.show();
		}
		
		Random rand = new Random();
		// nextInt(4) yields 0 to 3, but only three cases set the notice, so about one finish in
		// four leaves the notice view untouched.
		int adno = rand.nextInt(4);
		
		switch (adno) {
		case 0:
			TextView ad2 = (TextView) findViewById(R.id.notice);
			ad2.setText(Html.fromHtml("Want to get rid of the adverts? <a href=\"market://details?id=com.example.musicquizpro\">Get The Music Quiz Pro</a>"));
			ad2.setMovementMethod(LinkMovementMethod.getInstance());
			break;
		case 1:
			TextView ad = (TextView) findViewById(R.id.notice);
			ad.setText(Html.fromHtml("Want questions on all Top 10 Singles? <a href=\"market://details?id=com.example.musicquizpro\">Get The Music Quiz Pro</a>"));
			ad.setMovementMethod(LinkMovementMethod.getInstance());
			break;
		case 2:
			TextView ad3 = (TextView) findViewById(R.id.notice);
			ad3.setText(Html.fromHtml("<a href=\"market://details?id=com.example.musicquizpro\">Want to limit the questions to the decade of your choice?</a>"));
			ad3.setMovementMethod(LinkMovementMethod.getInstance());
			break;
		}
		
	}
}
