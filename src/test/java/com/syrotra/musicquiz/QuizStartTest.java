/*
 * Checks what the launched main screen shows. The first test finds Start, then an ad image that is
 * the main layout's last child and sits above Start, then a Pro offer dialog. The ad click and the
 * offer's positive button must each start a view intent on the Pro link. The second test launches
 * five times and counts shown dialogs that carry the feedback text: none on the first two launches
 * and one from the third on. At the third launch the prompt's positive button must open the free
 * app's market page.
 */
package com.syrotra.musicquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizStartTest {

	private static final String PRO_LINK = "market://details?id=com.example.musicquizpro";

	@Test
	public void startShowsStartProAdAndProOffer() {
		Quiz quiz = AppDriver.launch().get();

		assertEquals("Start quiz", ((Button) quiz.findViewById(R.id.StartButton)).getText().toString());
		RelativeLayout main = quiz.findViewById(R.id.main);
		// The ad is taken to be the last child added to the main layout.
		ImageView ad = (ImageView) main.getChildAt(main.getChildCount() - 1);
		assertNotNull(ad.getDrawable());
		assertEquals(R.id.StartButton, ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules()[RelativeLayout.ABOVE]);
		ad.performClick();
		assertEquals(PRO_LINK, shadowOf(quiz).getNextStartedActivity().getDataString());

		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().startsWith("The Music Quiz Pro is now available"));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PRO_LINK, shadowOf(quiz).getNextStartedActivity().getDataString());
	}

	@Test
	public void feedbackPromptShowsOnTheThirdStartOnly() {
		for (int start = 1; start <= 5; start++) {
			Quiz quiz = AppDriver.launch().get();
			int prompts = 0;
			AlertDialog prompt = null;
			// getShownDialogs keeps every dialog shown so far in this test, so a count of 1 on
			// starts 4 and 5 means no further prompt appeared.
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (shadowOf((AlertDialog) dialog).getMessage().toString().contains("please leave feedback")) {
					prompts++;
					prompt = (AlertDialog) dialog;
				}
			}
			assertEquals("start " + start, start < 3 ? 0 : 1, prompts);
			if (start == 3) {
				prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals("market://details?id=com.example.musicquiz", shadowOf(quiz).getNextStartedActivity().getDataString());
			}
		}
	}
}
