/*
 * Runs one quiz screen. setup inflates the layout, may load a banner ad, chooses either the four
 * choice buttons (layout mode 2) or the typed-answer area, wires the listeners and draws the first
 * question. Answers go from the listeners through submitChoice or submitAnswer into checkAnswer.
 * checkAnswer records each answer in the session's AnswerSheet and, outside review mode, scores it
 * and shows a toast or a dialog. advanceQuestion and refreshQuestion move the round forward and
 * redraw the question. The answering flag is set by the listeners and cleared in refreshQuestion,
 * which limits each question to one submission.
 */
package com.syrotra.quiz.question;

import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.syrotra.identity.Identifier;
import com.syrotra.musicquiz.AdDrawables;
import com.syrotra.musicquiz.R;
import com.syrotra.quiz.activities.Round_Base;
import com.syrotra.quiz.core.QuizBank;

/**
 * Common functionality to administer and review a quiz
 */
public final class QuizScreen {
	/**
	 * Supplies the quiz id, question bank, answer sheet and feedback setting that every answer and
	 * refresh step reads; setup assigns it.
	 */
	private QuizSession	session;
	/**
	 * Phase value from QuizBank: 2 selects the four choice buttons, and any other value selects
	 * the typed answer field.
	 */
	private int				layoutMode;
	private LinearLayout	contentLayout;
	/**
	 * Points at whichever of choice_layout or text_answer_layout is in use; refreshQuestion hides
	 * it while a question loads.
	 */
	private LinearLayout	answerLayout;
	private Round_Base		activity;
	/**
	 * When true, the row with the Check and Previous buttons is shown, and checkAnswer stores
	 * answers without scoring them.
	 */
	private boolean			reviewEnabled;
	/**
	 * Package-visible so that the listeners can test and set it; while it is true, further
	 * submissions are ignored until refreshQuestion draws a question.
	 */
	boolean	answering;
	private Toast		toast;
	/**
	 * Stays null unless setup received an ad id; destroyAd checks for that.
	 */
	private AdView		adView;
	
	/**
	 * Assumes that session has been initialised
	 */
	public final void setup(Round_Base activity, QuizSession session, Identifier adId) {
		// The layout must be inflated first, because every findViewById call below looks up views
		// inside it.
		activity.setContentView(R.layout.quiz_screen);
		// Create an ad if we have an ID
		this.session = session;
		if (adId != null) {
			adView = new AdView(activity, AdSize.BANNER, adId.getValue());
			LinearLayout adLayout = (LinearLayout) activity.findViewById(R.id.ad_layout);
			// If the layout has no ad_layout container, the AdView is created but never added or
			// loaded.
			if (adLayout != null) {
				adLayout.addView(adView);
				AdRequest adRequest = new AdRequest();
				adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
				adRequest.addTestDevice("4E57CD2C1E2D0471FCAD16E644EB50FB");
				adRequest.addTestDevice("ECFBCA7A46206F24B0C54C70F2CACCE6");
				adRequest.addTestDevice("80CD1701D22B3A8374F55F1F32C462BC");
				adRequest.addTestDevice("F236F986813AC9C82E60F595A7EDD628");
				adRequest.addKeyword("quiz");
				adRequest.addKeyword("music");
				adRequest.addKeyword("trivia");
				adView.loadAd(adRequest);
			}
		}
		this.activity = activity;
		layoutMode = QuizBank.getPhaseTwo();
		TextView feedbackTitleView = (TextView) this.activity.findViewById(R.id.feedback_title);
		QuizBank.getFeedbackTitle();
		feedbackTitleView.setVisibility(android.view.View.GONE);
		TextView titleView = (TextView) this.activity.findViewById(R.id.quiz_title);
		titleView.setText(QuizBank.getTitle());
		((LinearLayout) this.activity.findViewById(R.id.choice_layout)).setVisibility(android.view.View.GONE);
		((LinearLayout) this.activity.findViewById(R.id.text_answer_layout)).setVisibility(android.view.View.GONE);
		// Both answer layouts start hidden; refreshQuestion later shows only the one assigned to
		// answerLayout.
		contentLayout = (LinearLayout) this.activity.findViewById(R.id.content_layout);
		contentLayout.setVisibility(android.view.View.VISIBLE);
		switch (layoutMode) {
		// Each choice button gets its own listener, which passes a fixed choice from 1 to 4 to
		// submitChoice.
		case 2: {
			answerLayout = (LinearLayout) this.activity.findViewById(R.id.choice_layout);
			((Button) this.activity.findViewById(R.id.choice1)).setOnClickListener(new Choice1ClickListener(this));
			((Button) this.activity.findViewById(R.id.choice2)).setOnClickListener(new Choice2ClickListener(this));
			((Button) this.activity.findViewById(R.id.choice3)).setOnClickListener(new Choice3ClickListener(this));
			((Button) this.activity.findViewById(R.id.choice4)).setOnClickListener(new Choice4ClickListener(this));
		} break;
		default: {
			answerLayout = (LinearLayout) this.activity.findViewById(R.id.text_answer_layout);
		} break;
		}
		// The review row is wired only in review mode: Check submits choice 0, and Previous
		// records the answer and steps back one round.
		if (reviewEnabled) {
			((LinearLayout) this.activity.findViewById(R.id.review_layout)).setVisibility(android.view.View.VISIBLE);
			((Button) this.activity.findViewById(R.id.check_button)).setOnClickListener(new CheckClickListener(this));
			((Button) this.activity.findViewById(R.id.previous_button)).setOnClickListener(new PreviousClickListener(this));
		}
		refreshQuestion();
		EditText answerEditText = ((EditText)activity.findViewById(R.id.answer_text));
		// Enter on the answer field submits choice 0 through EnterKeyListener; in text mode
		// checkAnswer then reads the typed text instead of the choice.
		answerEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		answerEditText.setOnKeyListener(new EnterKeyListener(this));
	}

	public final void destroyAd() {
		if (adView != null) adView.destroy();
	}
	
	/**
	 * Records the answer with showAnswer false so that no feedback path advances, then steps the
	 * answer sheet back one round and redraws.
	 */
	protected final void submitAnswer() {
		checkAnswer(0, false);
		session.progress.previousRound();
		refreshQuestion();
	}
	
	/**
	 * @param choice
	 */
	protected final void submitChoice(int choice) {
		// Passing showAnswer true lets the feedback advance afterwards: at once after the toast,
		// or when the dialog's Next button is pressed or the dialog is cancelled.
		checkAnswer(choice, true);
	}
	
	protected final void advanceQuestion() {
    	// Compares the value returned by nextRound with the question count. If it returns 11 for a
    	// 10-question quiz, the round is stepped back to 10 and the activity launches the round
    	// screen instead of redrawing.
    	if (session.progress.nextRound() > session.questions.getQuestionCount(session.quizId)) {
    		session.progress.previousRound();
			activity.launchRoundActivity();
    	} else {
    	    refreshQuestion();
    	}
	}
	
	/**
	 * @param choice
	 * @param showAnswer
	 */
	private void checkAnswer(int choice, boolean showAnswer) {
		final String answer;
		// Mode 2 stores the choice number, while other modes store the field's text and ignore
		// choice.
		switch (layoutMode) {
		case 2: {
			session.progress.setAnswerValue(session.quizId, session.progress.getRound(), choice);
		} break;
		default: {
			answer = ((EditText) activity.findViewById(R.id.answer_text)).getText().toString();
			session.progress.setAnswerText(session.quizId, session.progress.getRound(), answer);
		} break;
		}
		// Scoring and feedback happen only outside review mode; in review mode the answer is only
		// stored.
		if (reviewEnabled == false) {
			final boolean winner = session.progress.scoreAnswer(session.quizId, session.progress.getRound(), session.questions);
			if (session.instantFeedback) {
				String message = null;
				if (winner) {
					message = activity.getResources().getString(R.string.answer_correct);
				} else {
					message = activity.getResources().getString(R.string.answer_wrong);
				}
				toast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT);
				toast.show();
				if (showAnswer) {
					advanceQuestion();
				}
			} else {
				// Without instant feedback, a dialog shows the result, adding the correct answer
				// from describe when the answer is wrong.
				String correctAnswer = session.questions.describe(session.quizId, session.progress.getRound());
			    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			    if (winner) {
			        builder.setMessage("Correct");
			    } else {
			        builder.setMessage("Wrong\n\nThe correct answer is " + correctAnswer);
			    }
		    	// Both Next and cancel need a listener: without the cancel one, dismissing the
		    	// dialog with the back key would leave the screen on this question with answering
		    	// still true.
		    	builder.setNeutralButton("Next", new NeutralDialogListener(this, showAnswer));
		    	builder.setOnCancelListener(new CancelDialogListener(this, showAnswer));
			    builder.show();
			}
		}
	}
	
	/**
	 * Refresh question on screen
	 */
	public final void refreshQuestion() {
	    // The answer controls are hidden first and shown again only once a non-empty question is
	    // found, so a missing question leaves no controls and keeps answering set.
	    answerLayout.setVisibility(android.view.View.GONE);
		contentLayout.setVisibility(android.view.View.VISIBLE);
	    if (reviewEnabled) {
			Button previousButton = (Button) activity.findViewById(R.id.previous_button);
			Button checkButton = (Button) activity.findViewById(R.id.check_button);
			// Previous is disabled on round 1, and Check reads Finish on the last round and Next
			// on every other round.
			if (session.progress.getRound() == 1) {
				previousButton.setEnabled(false);
			} else {
				previousButton.setEnabled(true);
			}
			if (session.progress.getRound() == session.questions.getQuestionCount(session.quizId))
				checkButton.setText(R.string.finish);
			else
				checkButton.setText(R.string.next);
	    }
		String questionText = null;
		// Any exception from getQuestion is treated the same as a missing question.
		try {
			questionText = session.questions.getQuestion(session.quizId, session.progress.getRound());
		} catch (Exception e) {
			questionText = null;
		}
		if ((questionText != null) && (questionText.length() != 0)) {
			// Prefixes the round number, so round 3 is shown as "3) " followed by the question
			// text.
			StringBuilder questionBuilder = new StringBuilder(String.valueOf(session.progress.getRound()))
				.append(") ").append(questionText);
			questionText = questionBuilder.toString();
			((TextView) activity.findViewById(R.id.question_text)).setText(questionText);
			switch (layoutMode) {
			case 2: {
				// Each button gets answer slot 1 to 4 from getRandomAnswer and is reset to the
				// plain background before any saved choice is highlighted.
				Button button1 = ((Button) activity.findViewById(R.id.choice1));
				button1.setText(session.questions.getRandomAnswer(session.quizId, session.progress.getRound(), 1));
				button1.setBackgroundDrawable(activity.getResources().getDrawable(AdDrawables.answer_button));
				Button button2 = ((Button) activity.findViewById(R.id.choice2));
				button2.setText(session.questions.getRandomAnswer(session.quizId, session.progress.getRound(), 2));
				button2.setBackgroundDrawable(activity.getResources().getDrawable(AdDrawables.answer_button));
				Button button3 = ((Button) activity.findViewById(R.id.choice3));
				button3.setText(session.questions.getRandomAnswer(session.quizId, session.progress.getRound(), 3));
				button3.setBackgroundDrawable(activity.getResources().getDrawable(AdDrawables.answer_button));
				Button button4 = ((Button) activity.findViewById(R.id.choice4));
				button4.setText(session.questions.getRandomAnswer(session.quizId, session.progress.getRound(), 4));
				button4.setBackgroundDrawable(activity.getResources().getDrawable(AdDrawables.answer_button));
				// The stored answer is the choice number as text, so a saved "2" highlights button
				// 2; an empty, non-numeric or out-of-range value leaves every button plain.
				final String answer = session.progress.getAnswer(session.quizId, session.progress.getRound());
				if (answer.length() > 0) {
					try {
						switch (Integer.parseInt(answer)) {
						case 1: ((Button) activity.findViewById(R.id.choice1)).setBackgroundDrawable(activity.getResources().getDrawable(AdDrawables.answer_button_selected)); break;
						case 2: ((Button) activity.findViewById(R.id.choice2)).setBackgroundDrawable(activity.getResources().getDrawable(AdDrawables.answer_button_selected)); break;
						case 3: ((Button) activity.findViewById(R.id.choice3)).setBackgroundDrawable(activity.getResources().getDrawable(AdDrawables.answer_button_selected)); break;
						case 4: ((Button) activity.findViewById(R.id.choice4)).setBackgroundDrawable(activity.getResources().getDrawable(AdDrawables.answer_button_selected)); break;
						default: break;
						}
					} catch (Exception e) {
					}
				}
			} break;
			// Text mode refills the field with the stored answer, so going back to a round shows
			// what was typed.
			default: {
			    ((EditText) activity.findViewById(R.id.answer_text)).setText(session.progress.getAnswer(session.quizId, session.progress.getRound()));
			} break;
			}
			answerLayout.setVisibility(android.view.View.VISIBLE);
			// Clearing answering here is what lets the listeners accept a submission for the new
			// question.
			answering = false;
		}
	}
}
