package com.syrotra.quiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.syrotra.musicquiz.R;
import com.syrotra.quiz.core.AnswerSheet;
import com.syrotra.quiz.core.QuizBank;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Home screen for a quiz. Subclasses supply prepareQuestions and the activity classes it launches.
 */
public abstract class Quiz_Main extends Activity {

	private QuizBank questions = null;
	private AnswerSheet answers = null;

	final Class firstActivityClass;
	final Class secondActivityClass;
	final Class extraActivityClass;
	final Class roundActivityClass;

	public Quiz_Main(Class firstActivityClass, Class secondActivityClass, Class extraActivityClass, Class roundActivityClass) {
		super();
		this.firstActivityClass = firstActivityClass;
		this.secondActivityClass = secondActivityClass;
	    this.extraActivityClass = extraActivityClass;
		this.roundActivityClass = roundActivityClass;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	    setContentView(R.layout.main);

	    // On a fresh start, the loader fills in questions in the background while saved state may
	    // also be read from the file.
	    if (savedInstanceState == null) {
			loadQuestionsInBackground();
			loadPersistedState();
	    } else {
			// Restore the answer sheet and questions.
		    questions = (QuizBank) savedInstanceState.getSerializable("questions");
		    answers = (AnswerSheet) savedInstanceState.getSerializable("answers");
	    }

	    final Button startButton = (Button) findViewById(R.id.StartButton);
	    startButton.setOnClickListener(new StartRoundClickListener(this));

	    final Button secondActivityButton = (Button) findViewById(R.id.secondActivityButton);
	    secondActivityButton.setOnClickListener(new QuizLaunchSecondClickListener(this));

	    final Button firstActivityButton = (Button) findViewById(R.id.firstActivityButton);
	    firstActivityButton.setOnClickListener(new QuizLaunchFirstClickListener(this));

	    final Button extraActivityButton = (Button) findViewById(R.id.extraActivityButton);
	    extraActivityButton.setOnClickListener(new QuizLaunchExtraClickListener(this));

	    // Must come after state is restored, so that an unfinished round shows the resume label.
	    updateStartButton();
	}

	private void loadQuestionsInBackground() {

		// Hide the start button until the questions are ready.
		final Button startButton = (Button) findViewById(R.id.StartButton);
		startButton.setVisibility(View.GONE);

		// Now start the background thread.
		new QuizLoadTask(this).execute();
	}

	// Start the round activity, passing the saved questions and answers along if there is progress to resume.
	protected final void startRound() {
		// Only a dirty answer sheet is passed on. Otherwise the round starts with no extras and
		// builds its own round 1 state.
		if (answers != null && answers.isDirty()) {
			Intent i = new Intent(this, roundActivityClass);
			Bundle b = new Bundle();
			b.putSerializable("questions", questions);
			b.putSerializable("answers", answers);
			b.putBoolean("skip_to_score", false);
			i.putExtras(b);
			// Request code 0 routes the round's result into onActivityResult.
			startActivityForResult(i, 0);
		} else {
			startActivityForResult(new Intent(this, roundActivityClass), 0);
		}
	}

    protected abstract void prepareQuestions();

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save the answer sheet and questions.
		outState.putSerializable("questions", questions);
		outState.putSerializable("answers", answers);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on every pause keeps the file in step with memory; onResume reads it back.
		savePersistedState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadPersistedState();
	}
	
	// Save the answer sheet and questions to private storage.
	private void savePersistedState() {
		try {
			// Written answers first, then questions; loadPersistedState must read them in the same
			// order.
			FileOutputStream fileOut = openFileOutput("Quiz_Persist", MODE_PRIVATE);
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			out.writeObject(answers);
			out.writeObject(questions);
			out.close();
			fileOut.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// Restore the saved state.
	private void loadPersistedState() {
		try {
			// A missing file leaves questions and answers as they were.
			FileInputStream fileIn = openFileInput("Quiz_Persist");
			ObjectInputStream in = new ObjectInputStream(fileIn);

			answers = (AnswerSheet) in.readObject();
			questions = (QuizBank) in.readObject();

			in.close();
			fileIn.close();
		} catch (FileNotFoundException e) {
			// Normal operation with no state saved.
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			// Continue as if state was never saved
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		Bundle extras = null;

		if (data != null) extras = data.getExtras();

		// Request codes 0 (normal start) and 3 (reopen at the score screen) share the same
		// handling.
		switch(requestCode) {
		case 0:
		case 3:

			if (resultCode == 5) {
				// Complete reset: discard the questions and answers.
				questions = null;
				answers = null;
				savePersistedState();
			} else if (resultCode == 6) {
				// Discard the questions and answers and load a new set.
				questions = null;
				answers = null;
				loadQuestionsInBackground();
				savePersistedState();
			} else if (resultCode == 3) {
				savePersistedState();
			} else if (resultCode == 2) {
				// The round was left with the back key; keep its questions and answers.
				questions = (QuizBank) extras.getSerializable("questions");
				answers = (AnswerSheet) extras.getSerializable("answers");
				savePersistedState();
			} else if (resultCode == 4) {
				// Reopen the round activity straight at the score screen.
				savePersistedState();

				// Round_Base puts current_round in the extras whenever it returns result 4.
				int currentRound = extras.getInt("current_round");

				Intent i = new Intent(this, roundActivityClass);
				Bundle b = new Bundle();
				b.putInt("current_round", currentRound);		// Keep track of which round we are on.
				// Together with skip_to_score, this makes the round open the score screen
				// directly.
				b.putInt("current_question", 1);
				b.putBoolean("skip_to_score", true);
				i.putExtras(b);
				startActivityForResult(i, 3);
			}

			break;

		}

		// Runs for every result, so the label always matches the state now held.
		updateStartButton();
	}

    /**
     * Shows the resume label only when answers exist and are dirty; null or clean answers show the
     * start label.
     */
    protected void updateStartButton() {
		final Button startButton = (Button) findViewById(R.id.StartButton);
		startButton.setText(R.string.startQuizLabel);
		if (answers != null) {
			if (answers.isDirty()) {
				// There is saved state for this quiz
				startButton.setText(R.string.resumeQuizLabel);
			} else {
				startButton.setText(R.string.startQuizLabel);
			}
		} else {
			startButton.setText(R.string.startQuizLabel);
		}
    }
}
