/*
 * Tests the two screens reached from the main screen. The instructions test turns forward from
 * page one to page two. Stepping past either end finishes the activity, with result code 1 going
 * forward and RESULT_CANCELED going back. The high-scores test clicks the extra button and checks
 * that request code 5 resolves to HighScores, whose first content view shows the title.
 */
package com.syrotra.musicquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class InstructionsAndHighScoresTest {

	/**
	 * Reads the page text shown now, so each step compares it with the string resource.
	 */
	private static String page(Activity instructions) {
		return ((TextView) instructions.findViewById(R.id.instructions_text)).getText().toString();
	}

	@Test
	public void instructionsPageForwardAndCloseAtEitherEnd() {
		Quiz quiz = AppDriver.launch().get();
		Activity instructions = AppDriver.clickOpen(quiz, R.id.secondActivityButton).get();
		assertEquals(quiz.getString(R.string.instructions_page_one), page(instructions));
		instructions.findViewById(R.id.next_page_button).performClick();
		assertEquals(quiz.getString(R.string.instructions_page_two), page(instructions));
		assertFalse(instructions.isFinishing());
		// Next on page two leaves the activity instead of turning, reporting result code 1.
		instructions.findViewById(R.id.next_page_button).performClick();
		assertTrue(instructions.isFinishing());
		assertEquals(1, shadowOf(instructions).getResultCode());

		instructions = AppDriver.clickOpen(quiz, R.id.secondActivityButton).get();
		// A fresh instance opens on page one, so Previous leaves at once.
		instructions.findViewById(R.id.previous_page_button).performClick();
		assertTrue(instructions.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(instructions).getResultCode());
	}

	@Test
	public void highScoresOpensFromTheMainScreen() {
		Quiz quiz = AppDriver.launch().get();
		quiz.findViewById(R.id.extraActivityButton).performClick();
		IntentForResult started = shadowOf(quiz).getNextStartedActivityForResult();
		assertEquals(5, started.requestCode);
		Activity highScores = AppDriver.open(started.intent).get();
		assertTrue(highScores instanceof HighScores);
		ViewGroup content = highScores.findViewById(android.R.id.content);
		assertEquals("High scores", ((TextView) content.getChildAt(0)).getText().toString());
	}
}
