/*
 * Shows either a set of options or the score for a round, chosen by the phase it was launched
 * with, then closes with a result code for the activity that launched it. onCreate reads round,
 * phase, answer sheet and question bank from the intent extras. It closes with result 5 when there
 * is no answer sheet; otherwise phase 1 shows the options panel and phase 2 scores the round and
 * starts the percent display. That display sizes its text, then posts a runnable on the handler,
 * which onDestroy removes.
 */
package com.syrotra.quiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdView;
import com.syrotra.quiz.core.AnswerSheet;
import com.syrotra.quiz.core.QuizBank;

/***
 * Displays the score achieved in the last round, and offers the
 * next set of options.
 *
 */
public class FinishRound_Base extends Activity {
	int score;
	int progress;
	private int percent;

	private int currentRound;
	private int phase;

	private QuizBank questionBank;
	private AnswerSheet answers;

	private AdView adView;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.syrotra.musicquiz.R.layout.finish_round);

		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if(extras == null) {
				currentRound = 1;
				phase = 1;
				answers = null;
				questionBank = null;
			} else {
				currentRound = extras.getInt("current_round");
				phase = extras.getInt("phase");
				answers = (AnswerSheet) extras.getSerializable("answers");
				questionBank = (QuizBank) extras.getSerializable("questions");
			}
		} else {
			// Only round and phase are restored here; answers stays null, so the check below
			// finishes with result 5.
			currentRound = (Integer) savedInstanceState.getSerializable("current_round");
			phase = (Integer) savedInstanceState.getSerializable("phase");
		}		
		
		this.score = 0;
		this.percent = 0;

		if(answers==null) {
			finishAll();
		} else {
			switch(phase) {
			case 2:
				// Score is the share of scored answers that were correct, so 6 correct among 12
				// scored gives 600/12 = 50; percent divides the correct total of every round by
				// this round's question count.
				this.score = answers.compileRoundScore(currentRound, questionBank);
				this.percent = answers.getTotalScore(questionBank.getQuestionCount(currentRound));
				
				break;
			}
			
			// Phase 1 shows the options and phase 2 shows the score panel; any other phase changes
			// no view.
			switch(phase) {
			case 1:
				((RelativeLayout)findViewById(com.syrotra.musicquiz.R.id.options_panel)).setVisibility(View.VISIBLE);
				((TextView)findViewById(com.syrotra.musicquiz.R.id.round_message)).setText("" + getResources().getText(com.syrotra.musicquiz.R.string.round_message_start) + currentRound + getResources().getText(com.syrotra.musicquiz.R.string.round_message_end));
				((Button)findViewById(com.syrotra.musicquiz.R.id.first_option_button)).setOnClickListener(new FinishBackListener(this));
				((Button)findViewById(com.syrotra.musicquiz.R.id.second_option_button)).setOnClickListener(new FinishWithRoundListener(this));
				
				break;
			case 2:
				animatePercent();
				break;
			}
		}
	}
	
	/**
	 * Static, so the size found by one instance becomes the starting size for the next search.
	 */
	private static float lastTextSize = -1;
	Handler handler = new Handler();
	private Runnable advanceTask = new ProgressRunnable(this); 
	long delay;
	@Override
	public void onDestroy() {
		// Removes the pending runnable so it cannot run after the activity is gone.
		handler.removeCallbacks(advanceTask);
		if (adView != null) {
			adView.destroy();
		}
		
		super.onDestroy();
	}
	 
	private void animatePercent() {
		((RelativeLayout)findViewById(com.syrotra.musicquiz.R.id.options_panel)).setVisibility(View.GONE);

		((RelativeLayout)findViewById(com.syrotra.musicquiz.R.id.score_panel)).setVisibility(View.VISIBLE);
		
		((TextView)findViewById(com.syrotra.musicquiz.R.id.round_title)).setText("Round " + currentRound);
		((TextView)findViewById(com.syrotra.musicquiz.R.id.quiz_title)).setText(QuizBank.getTitle());

		TextView t = (TextView)findViewById(com.syrotra.musicquiz.R.id.percent_text);
		t.setText("100%");
		// Sizing measures "100%", the widest text shown, against the display width less 30 pixels.
		int targetWidth = this.getWindowManager().getDefaultDisplay().getWidth() - 30;
		
		// start text size at last successful search (or default)
		float textSize = lastTextSize;
		if(textSize>0) t.setTextSize(textSize);
		else textSize = t.getTextSize();

		float actualWidth = t.getPaint().measureText(t.getText().toString());
		// Both loops share this cap of 100 steps: the first grows the size by 5 until the text
		// reaches the target, and the second shrinks it by 1 until it fits.
		int iterationCount = 100;

		// grow the text up to not exceed the target width
		while(actualWidth<targetWidth && iterationCount > 0) {
			iterationCount--;
			textSize += 5;
			t.setTextSize(textSize);
			actualWidth = t.getPaint().measureText(t.getText().toString());
		}
		
		// shrink the text down to fit
		while(actualWidth>targetWidth && iterationCount > 0) {
			iterationCount--;
			textSize -= 1;
			t.setTextSize(textSize);
			actualWidth = t.getPaint().measureText(t.getText().toString());
		}
		lastTextSize = textSize;
		
		progress = 0;
		t = (TextView)findViewById(com.syrotra.musicquiz.R.id.percent_text);
		// Pads single digits, so 0 shows as "00%".
		if(progress < 10)
			t.setText("0" + progress + "%");
		else
			t.setText("" + progress + "%");
		
		// A higher score gives a shorter step, so a score of 50 waits 2000/50 = 40 ms; a score of
		// 0 uses 2000 ms and avoids dividing by zero.
		delay = score==0 ? 2000 : (2000 / score);
		
		handler.postDelayed(advanceTask, delay);
	}
	
	
	protected void configureButtons() {
		// Round 1 offers only the action button; later rounds hide it and show the extra button
		// instead.
		if(currentRound ==  QuizBank.getPhaseOne()) {
			// Round 1
			Button b = (Button)findViewById(com.syrotra.musicquiz.R.id.action_button);
			b.setVisibility(View.VISIBLE);
			b.setText(com.syrotra.musicquiz.R.string.first_round_button_text);
			b.setOnClickListener(new FinishAllListener(this));
		} else {
			Button b = (Button)findViewById(com.syrotra.musicquiz.R.id.action_button);
			b.setVisibility(View.GONE);
			b.setText(com.syrotra.musicquiz.R.string.later_round_button_text);
			b.setOnClickListener(new FinishRetryListener(this));
			
			b = (Button)findViewById(com.syrotra.musicquiz.R.id.extra_button);
			b.setVisibility(View.VISIBLE);
			b.setOnClickListener(new FinishAdvanceListener(this));
		}
	}

	/**
	 * Result codes are advance 2, retry 1, all 5, with-round 4 carrying current_round in its
	 * intent, and back 0.
	 */
	protected final void finishAdvance() {
		setResult(2);
		finish();
	}
	
	protected final void finishRetry() {
		setResult(1);
		finish();
	}
	
	protected final void finishAll() {
		setResult(5);
		finish();
	}
	
	protected final void finishWithRound() {
		Intent dataIntent = new Intent();
		Bundle info = new Bundle();
		info.putInt("current_round", currentRound);
		dataIntent.putExtras(info );
		setResult(4, dataIntent);
		finish();
	}

	protected final void finishBack() {
		setResult(0);
		finish();
	}

	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Stored as serializable Integers to match the Integer casts in onCreate.
		savedInstanceState.putSerializable("current_round", currentRound);
		savedInstanceState.putSerializable("phase", phase);
	}
}
