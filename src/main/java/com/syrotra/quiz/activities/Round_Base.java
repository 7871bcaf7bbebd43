/*
 * Runs a quiz round by round. onCreate takes the round number, questions, answers and settings
 * from saved state, intent extras or defaults, has subclasses build missing settings and
 * questions, starts a RoundRunner thread and joins a QuizScreen to a QuizSession over the shared
 * answers and questions. launchRoundActivity opens nextActivityClass with request 1 for the
 * current round. onActivityResult then either moves to the next round or finishes with a result
 * code (1 to 5) that Quiz_Main reads to keep, reset or reopen the quiz.
 */
package com.syrotra.quiz.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.syrotra.identity.Identifier;
import com.syrotra.quiz.core.AnswerSheet;
import com.syrotra.quiz.core.QuizBank;
import com.syrotra.quiz.question.QuizScreen;
import com.syrotra.quiz.question.QuizSession;
import com.syrotra.quiz.settings.QuizSettings;

public abstract class Round_Base extends Activity {

	/**
	 * Copied into the session's instantFeedback flag when the round controller is set up at the
	 * end of onCreate.
	 */
	public boolean scoreOnly = false;		// Passed on to the round session.

    /**
     * Set from QuizBank.isTimed() in prepareRound; picks phase 1 (questions) or phase 2 (answers)
     * in launchRoundActivity.
     */
    private boolean showingQuestions;

    protected QuizBank questions;
    protected AnswerSheet answers;
    protected QuizSettings settings;
    protected int currentRound;

    /**
     * Built with no looper argument, so its messages are handled on the thread that creates this
     * activity.
     */
    final Handler handler = new RoundMessageHandler(this);
	final Class nextActivityClass;
	public Identifier identifier = null;		// Passed on to the round controller.

	Context activityContext;
	/**
	 * Created at the end of onCreate, so onDestroy and the handler expect onCreate to have run
	 * that far.
	 */
	QuizScreen roundController;


	public Round_Base(Class nextActivityClass) {
		super();
		this.nextActivityClass = nextActivityClass;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activityContext = this;

		boolean skipToScore = false;

		if (savedInstanceState == null) {

			Bundle extras = getIntent().getExtras();
			// Started with no extras, as Quiz_Main does when there is no progress: a fresh quiz
			// from round 1.
			if (extras == null) {
				currentRound = 1;
		    	questions = null;
		    	answers = null;
				settings = null;
			} else {
				currentRound = extras.getInt("current_round");
		    	skipToScore = extras.getBoolean("skip_to_score");
		    	questions = (QuizBank) extras.getSerializable("questions");
		    	answers = (AnswerSheet) extras.getSerializable("answers");
				settings = null;
			}
		} else {
			// Cast to Integer because the round was boxed by putSerializable in
			// onSaveInstanceState.
			currentRound = (Integer) savedInstanceState.getSerializable("current_round");
	    	questions = (QuizBank) savedInstanceState.getSerializable("questions");
	    	answers = (AnswerSheet) savedInstanceState.getSerializable("answers");
			settings = (QuizSettings) savedInstanceState.getSerializable("settings");
		}

		// Initialise the settings if none were restored.
		if (settings == null) {
			initSettings();
		}

		// Without an answer sheet the questions are dropped too, so createQuestions always
		// rebuilds them to match a new sheet.
		if (answers == null) {
			answers = new AnswerSheet();
			questions = null;
		}

		if (questions == null) {
    		createQuestions();
		}

		// getInt gives 0 when extras lack current_round, as Quiz_Main's resume intent does; 0 is
		// read as round 1.
		if (currentRound == 0) currentRound = 1;

		Runnable qThread = new RoundRunner(this);
		new Thread(qThread).start();

		// Go straight to the score screen.
		if (skipToScore) {
			// Phase 2 opens the finish screen with request 1, so its result goes through
			// onActivityResult like any round.
			Intent i = new Intent(this, FinishRound_Base.class);
			Bundle b = new Bundle();
			b.putInt("current_round", currentRound);
			b.putSerializable("questions", questions);
			b.putSerializable("answers", answers);
			b.putInt("phase", 2);
			i.putExtras(b);
			startActivityForResult(i, 1);
		}

		// May finish this activity with result 3, yet setup below still runs so onDestroy has a
		// controller to release.
		prepareRound();

		roundController = new QuizScreen();
		QuizSession session = new QuizSession(roundController);
		session.progress = answers;
		session.questions = questions;
		session.quizId = currentRound;
		session.instantFeedback = scoreOnly;
		roundController.setup(this, session, identifier);
	}

	public void onDestroy() {
		roundController.destroyAd();
		super.onDestroy();
	}

	/**
	 * Prepare the current round and return true, or finish with result 3 and return false
	 * if the answers have already reached it.
	 */
	private boolean prepareRound() {

		// Result 3 is answered by Quiz_Main only by saving its persisted state.
		if (answers.isFutureRound(currentRound)) {
			setResult(3);
			finish();
			return false;
		}

		showingQuestions = QuizBank.isTimed();

		return true;
	}

	/**
	 * Start the next activity in either the question or the answer phase.
	 */
	public final void launchRoundActivity() {
		Intent i = new Intent(this, nextActivityClass);
		Bundle b = new Bundle();
		b.putInt("current_round", currentRound);		// Keep track of which round we are on.

		if (showingQuestions) {
			b.putInt("phase", 1);
		} else {
			// Marked before the answers are packed, so the sheet sent on already records this
			// round as reached.
			answers.markRoundReached(currentRound);
			b.putInt("phase", 2);
		}

		b.putSerializable("questions", questions);
    	b.putSerializable("answers", answers);

		i.putExtras(b);
		startActivityForResult(i, 1);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("current_round", currentRound);
		outState.putSerializable("questions", questions);
		outState.putSerializable("answers", answers);
		outState.putSerializable("settings", settings);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode) {
		case 1:
			// Result 1 moves on: currentRound goes from 2 to 3, the sheet's round answers are
			// cleared and the new round is checked.
			if (resultCode == 1) {
				currentRound++;
    			answers.resetRound();
				prepareRound();
			} else if (resultCode == 0) {
    			// Nothing to do; the round is prepared again below.
			} else if (resultCode == 2) {
				// Passed up as 1; Quiz_Main has no branch for 1 under request 0, so it only
				// refreshes its start button.
				setResult(1);
				finish();
				return;
			} else if (resultCode == 4) {
	    		// Forwarded with the round number so Quiz_Main can reopen this activity at that
	    		// round's score screen.
	    		Intent i = new Intent();
	    		Bundle b = new Bundle();
	    		b.putInt("current_round", currentRound);
	    		i.putExtras(b);

	    		setResult(4, i);
				finish();
				return;
			} else if (resultCode == 5) {
    			// Pass this result up to the caller.
    			setResult(5);
    			finish();
				return;
			}
			break;
		}
		// Results 0, 1 and any other code end here, rechecking the round, which may finish this
		// activity with result 3.
		prepareRound();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back returns result 2 with the questions, answers and round, which Quiz_Main keeps and
		// persists so the quiz can be resumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
    		Intent i = new Intent();
    		Bundle b = new Bundle();
        	b.putSerializable("questions", questions);
        	b.putSerializable("answers", answers);
    		b.putInt("current_round", currentRound);
    		i.putExtras(b);

    		setResult(2, i);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Must set settings; called only when none were restored.
	 */
	abstract protected void initSettings();
	/**
	 * Must set questions; called when none were passed in or restored, or when a new answer sheet
	 * was made.
	 */
	abstract protected void createQuestions();
}
