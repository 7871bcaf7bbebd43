/*
 * Main quiz screen. It hands the settings, instructions, high-score and round screen classes to
 * the base activity and runs the launch feedback countdown on creation. It also loads the music
 * question bank, and adds an upgrade banner and a one-time purchase dialog when the start button
 * is updated.
 */
package com.syrotra.musicquiz;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syrotra.quiz.activities.Quiz_Main;
import com.syrotra.quiz.musicquiz.MusicQuestionBank;

import java.util.Random;

public class Quiz extends Quiz_Main {

	public Quiz() {
		super(SettingsActivity.class, Instructions.class, HighScores.class, Round.class);
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MusicQuizFeedback prompt = new MusicQuizFeedback();
		// Each creation counts down toward the feedback prompt, which therefore appears on the
		// third launch.
		prompt.promptFeedback(this);

	}

	@Override
	protected final void prepareQuestions() {
		new MusicQuestionBank(this);
	}
	
	@Override
	protected final void updateStartButton() {
		super.updateStartButton();
		
		ImageView ad = new ImageView(this);
		
		Random rand = new Random();
		// nextInt(3) gives 0, 1 or 2, so every call picks one of the three banner images.
		int adno = rand.nextInt(3);
		
		switch (adno) {
		case 0:
			ad.setImageResource(R.drawable.pro_ad1);
			break;
		case 1:
			ad.setImageResource(R.drawable.pro_ad2);
			break;
		case 2:
			ad.setImageResource(R.drawable.pro_ad3);
			break;
		}
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.main);
		RelativeLayout.LayoutParams lParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The banner sits directly above the start button in the main layout, and taps on it go to
		// ProAdClickListener.
		lParms.addRule(RelativeLayout.ABOVE, R.id.StartButton);
		layout.addView(ad, lParms);
		ad.setOnClickListener(new ProAdClickListener(this));
		
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		// The flag is committed before the dialog is shown, so the purchase dialog appears only
		// once, even if it is dismissed.
		if (mPrefs.getBoolean("proAdV1Shown", false) == false) {
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putBoolean("proAdV1Shown", true);
			editor.commit();

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("The Music Quiz Pro is now available, with more questions, more features, and no adverts. Please consider purchasing this to help future development." +
								"\n\nThanks.");
			builder.setNeutralButton("No thanks", null);
			builder.setPositiveButton("Buy", new BuyProListener(this));
			builder.show();
		}

		
	}

}
