/*
 * Plays rounds end to end through AppDriver. One test sets gamesPlayed to 3 and answers fifteen
 * questions. It then checks the score screen and its offer dialog, and hands each result back down
 * to the main screen. The other test leaves a round with Back after one answer, destroys and
 * relaunches the main screen, and checks that Start resumes at the same second question.
 */
package com.syrotra.quiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrotra.musicquiz.AppDriver;
import com.syrotra.musicquiz.Quiz;
import com.syrotra.musicquiz.R;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RoundPlayTest {

	private static final int[] CHOICES = {R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4};

	/** True once the round's bank holds its questions up to the given one. */
	static boolean generated(Round_Base round, int count) {
		// getQuestion throws until the round has built that question, so a caught exception reads
		// as not yet generated.
		try {
			round.questions.getQuestion(1, count);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String waitForQuestion(Activity round, int number) {
		// Question text starts with its number and ") ", so waiting for that prefix shows that
		// question n is on screen.
		AppDriver.waitFor(() -> text(round, R.id.question_text).startsWith(number + ") "));
		return text(round, R.id.question_text);
	}

	@Test
	public void playTheThirdGameToTheScoreScreenAndBackToStart() {
		Quiz quiz = AppDriver.launch().get();
		// Stored before Start, so the round is played as the third game; the score screen's offer
		// dialog is then expected.
		PreferenceManager.getDefaultSharedPreferences(quiz).edit().putInt("gamesPlayed", 3).commit();
		ActivityController<Round_Base> round = AppDriver.clickOpen(quiz, R.id.StartButton);

		int correct = 0;
		for (int number = 1; number <= 15; number++) {
			waitForQuestion(round.get(), number);
			Set<String> choices = new HashSet<>();
			for (int choice : CHOICES) choices.add(text(round.get(), choice));
			assertEquals(4, choices.size());
			// number % 4 varies the click: question 1 picks choice2, question 4 picks choice1.
			String message = AppDriver.answer(round.get(), CHOICES[number % 4]);
			if (message.equals("Correct")) {
				correct++;
			} else {
				// A wrong message names the right answer, which must be one of the four shown
				// choices.
				assertTrue(message, choices.contains(message.replace("Wrong\n\nThe correct answer is ", "")));
			}
		}

		ActivityController<FinishRound_Base> finish = AppDriver.open(shadowOf(round.get()).getNextStartedActivity());
		// Moves the main looper's clock three seconds on, so delayed work on the score screen runs
		// before the checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Integer percent: 8 right of 15 gives 800 / 15 = 53.
		int score = correct * 100 / 15;
		assertEquals("Round 1", text(finish.get(), R.id.round_title));
		assertEquals("UK / US Number Ones", text(finish.get(), R.id.quiz_title));
		// A single-digit score gets a leading zero: 1 right of 15 gives 6, shown as "06%".
		assertEquals((score < 10 ? "0" : "") + score + "%", text(finish.get(), R.id.percent_text));
		Button action = finish.get().findViewById(R.id.action_button);
		assertEquals(View.VISIBLE, action.getVisibility());
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Leave feedback", offer.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.example.musicquizpro", shadowOf(finish.get()).getNextStartedActivity().getDataString());

		// The action button finishes the score screen. Results then pass down, first to the round
		// and then to the main screen.
		action.performClick();
		AppDriver.returnResult(round.get(), finish);
		AppDriver.returnResult(quiz, round);
		assertEquals("Start quiz", text(quiz, R.id.StartButton));
	}

	@Test
	public void backLeavesTheRoundAndStartResumesItAfterARestart() {
		ActivityController<Quiz> quiz = AppDriver.launch();
		ActivityController<Round_Base> round = AppDriver.clickOpen(quiz.get(), R.id.StartButton);
		waitForQuestion(round.get(), 1);
		AppDriver.answer(round.get(), R.id.choice1);
		String second = waitForQuestion(round.get(), 2);
		// All fifteen questions are built before leaving, so the resumed round can show the same
		// second question.
		AppDriver.waitFor(() -> generated(round.get(), 15));

		round.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppDriver.returnResult(quiz.get(), round);
		assertEquals("Resume quiz", text(quiz.get(), R.id.StartButton));

		// Destroying and relaunching the main screen shows that the Resume state outlives the
		// activity instance.
		quiz.pause().stop().destroy();
		Quiz restarted = AppDriver.launch().get();
		assertEquals("Resume quiz", text(restarted, R.id.StartButton));
		ActivityController<Round_Base> resumed = AppDriver.clickOpen(restarted, R.id.StartButton);
		assertEquals(second, waitForQuestion(resumed.get(), 2));
	}
}
