/*
 * Drives Submit_Base's panels against ScoreServer on port 1234 or against a hand-made socket.
 * Logging in succeeds only when a server answers and the password is not empty. The message
 * panel's login button sends one message line. A handshake answered with a blank line stops the
 * exchange. The send tests check that busy is cleared afterwards.
 */
package com.syrotra.quiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syrotra.musicquiz.AppDriver;
import com.syrotra.musicquiz.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class SubmitTest {

	private static Submit_Base open() {
		return AppDriver.<Submit_Base>open(new Intent(RuntimeEnvironment.getApplication(), Submit_Base.class)).get();
	}

	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Fills in the login panel and submits it through cancel2Button.
	 */
	private static Submit_Base login(String username, String password) {
		Submit_Base submit = open();
		assertTrue(shown(submit, R.id.loginLayout));
		type(submit, R.id.usernameText, username);
		type(submit, R.id.passwordText, password);
		submit.findViewById(R.id.cancel2Button).performClick();
		return submit;
	}

	/** Opens the message panel with skip and sends a message with the login button. */
	private static Submit_Base sendMessage() {
		Submit_Base submit = open();
		submit.findViewById(R.id.skipButton).performClick();
		assertTrue(shown(submit, R.id.questionLayout));
		// The message panel reuses the login, password and login2 fields for the player, the
		// message and the password.
		type(submit, R.id.login, "player");
		type(submit, R.id.password, "a message");
		type(submit, R.id.login2, "secret");
		submit.findViewById(R.id.loginButton).performClick();
		return submit;
	}

	@Test
	public void continueLogsInAndTheLoginButtonSendsItsFields() throws IOException {
		ScoreServer server = ScoreServer.start(1234);
		try {
			Submit_Base submit = login("player", "secret");
			// A successful login swaps the login panel for the retry panel.
			assertTrue(shown(submit, R.id.retryLayout));
			assertFalse(shown(submit, R.id.loginLayout));

			submit = open();
			// On a fresh screen, cancelButton leads to the message panel.
			submit.findViewById(R.id.cancelButton).performClick();
			assertTrue(shown(submit, R.id.messageLayout));
			submit = sendMessage();
			// ScoreServer counts a message line only when the handshake asked for one iteration,
			// so 1 means exactly one message was sent.
			assertEquals(1, server.messagesReceived());
			assertFalse(submit.busy);
		} finally {
			server.close();
		}
	}

	@Test
	public void noSuccessWithTheServerDownOrAnEmptyPassword() throws IOException {
		// No server is listening yet, so the login fails and its panel stays.
		assertTrue(shown(login("player", "secret"), R.id.loginLayout));

		ScoreServer server = ScoreServer.start(1234);
		try {
			// Even with the server up, an empty password keeps the login panel shown.
			assertTrue(shown(login("player", ""), R.id.loginLayout));
		} finally {
			server.close();
		}
	}

	@Test
	public void theLoginButtonSendsNoMoreWhenTheHandshakeGetsNoTokenAndSalt() throws Exception {
		AtomicInteger lines = new AtomicInteger();
		try (ServerSocket server = new ServerSocket(1234, 1, InetAddress.getLoopbackAddress())) {
			Thread answerBlankLines = new Thread(() -> {
				try (Socket client = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
					PrintWriter out = new PrintWriter(client.getOutputStream(), true);
					while (in.readLine() != null) {
						lines.incrementAndGet();
						// Every line gets an empty reply, so the handshake yields no token or
						// salt.
						out.println();
					}
				} catch (IOException e) {
					throw new AssertionError(e);
				}
			});
			answerBlankLines.start();
			Submit_Base submit = sendMessage();
			answerBlankLines.join(10000);
			// Only the handshake line arrives; the client sends nothing after the empty reply.
			assertEquals(1, lines.get());
			assertFalse(submit.busy);
		}
	}
}
