package com.syrotra.quiz.activities;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import com.syrotra.musicquiz.R;

/**
 * Runs prepareQuestions off the main thread; onPostExecute runs back on the main thread, so the
 * view can be touched there.
 */
final class QuizLoadTask extends AsyncTask {

	final Quiz_Main activity;

	@Override
	protected final Object doInBackground(Object... arg0) {
		activity.prepareQuestions();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {

		// Unhide the start button, which is hidden while this task runs so the quiz
		// cannot be started before the questions are ready.
		Button startButton = (Button) activity.findViewById(R.id.StartButton);
		startButton.setVisibility(View.VISIBLE);

		super.onPostExecute(result);

	}

	QuizLoadTask(Quiz_Main activity) {
		super();
		this.activity = activity;
	}
}
