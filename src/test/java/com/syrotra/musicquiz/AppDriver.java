package com.syrotra.musicquiz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives the app's activities as a user would: started through the manifest, clicked, and handed
 * each other's results as Android would.
 */
public final class AppDriver {

	/** Runs the main looper until the condition holds, for 30 seconds at most. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is taken before the first idle, so slow posted work counts toward the 30
		// seconds.
		long end = System.currentTimeMillis() + 30000;
		// Idle once before the first check, so work already posted can satisfy the condition.
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				// The sleep gives background threads time to post to the main looper between
				// idles.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts the launcher activity and waits until Start shows. */
	public static ActivityController<Quiz> launch() {
		// The launcher is resolved through the manifest, so the test starts whichever activity is
		// declared as launcher.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.syrotra.musicquiz");
		ActivityController<Quiz> quiz = open(launcher);
		Button start = quiz.get().findViewById(R.id.StartButton);
		// launch returns only once Start is visible.
		waitFor(() -> start.getVisibility() == View.VISIBLE);
		return quiz;
	}

	/** Opens the activity that the intent resolves to through the manifest. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> open(Intent intent) {
		// If no activity matches the intent, this is null and reading info below throws.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		try {
			// setup() takes the activity through create, start, resume and visible.
			return Robolectric.buildActivity((Class<T>) Class.forName(info.activityInfo.name), intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Clicks the view and opens the activity that the click started. */
	public static <T extends Activity> ActivityController<T> clickOpen(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		// getNextStartedActivity removes the intent from the queue and gives null if the click
		// started nothing.
		return open(shadowOf(activity).getNextStartedActivity());
	}

	/** Hands the finished activity's result to the activity that started it. */
	public static void returnResult(Activity caller, ActivityController<?> finished) {
		// Only a finishing activity has a final result to hand back.
		assertTrue(finished.get().isFinishing());
		// The finished activity's start intent lets the caller's shadow find the request code it
		// used.
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a choice in a round, then Next in the dialog; returns the dialog's message. */
	public static String answer(Activity round, int choiceId) {
		round.findViewById(choiceId).performClick();
		// The choice click is expected to show the answer dialog; the latest dialog is taken.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		// The neutral button moves on to the next question.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Idle so the work for the next question runs before returning.
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}
}
