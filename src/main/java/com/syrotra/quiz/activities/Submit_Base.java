/*
 * Login and submission screen that shows one of four layouts chosen by screenState and talks to a
 * server over a socket, one text line per message. Both submitLogin and submitCredentials connect,
 * run a handshake that sends the encrypted username with a fresh nonce and reads back a token and
 * salt, send an encrypted auth record, and read a reply line where "ok" means accepted. The
 * socket, writer, reader, token and salts are shared fields filled step by step, so the calls must
 * run in the order connectToServer, handshake, sendAuthRequest, then sendMessage or the reads,
 * then disconnect. The network work runs on whatever thread calls these methods.
 */
package com.syrotra.quiz.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotra.crypto.AesCrypto;
import com.syrotra.musicquiz.R;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Random;

public class Submit_Base extends Activity  {

    /**
     * 1 shows the login form, 2 and 5 the retry layout, 3 the message layout and 4 the question
     * layout; any other value hides all four.
     */
    int screenState;

    private String clientNonce;
    private String serverToken;
    private String hashword = "";			// Saved in onSaveInstanceState, blank unless set
    private String deviceId;

    /**
     * Second field of the handshake reply; part of the auth record and of its encryption key.
     */
    private String serverSalt;
    /**
     * Fresh random key per auth request; together with serverResponse it keys sendMessage and
     * readDecryptedLine.
     */
    private String sessionSalt;

    /**
     * Line the server sends back after the auth request.
     */
    private String serverResponse;
    
    private String username = "";			// Saved in onSaveInstanceState, blank unless set
    private String password = "";			// Saved in onSaveInstanceState, blank unless set

    /**
     * Replaced on each connection; writer and reader are rebuilt on it by handshake.
     */
    private Socket socket;
	private PrintWriter writer;
	private DataInputStream reader;
	
	/**
	 * Set by updateWorkingVisibility and cleared at the end of submitCredentials.
	 */
	boolean busy = false;

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit);

        // A fresh start takes credentials from the intent, or empty strings when there are no
        // extras.
        if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			username = extras != null ? extras.getString("username") : "";
			hashword = extras != null ? extras.getString("hashword") : "";
			password = extras != null ? extras.getString("password") : "";
        } else {
        	username = (String) savedInstanceState.getSerializable("username");
        	hashword = (String) savedInstanceState.getSerializable("hashword");
        	password = (String) savedInstanceState.getSerializable("password");
        }

        // An empty username opens the login form; any other name opens the retry layout.
        if (username.compareTo("") == 0) {
       		screenState = 1;
        } else {
        	screenState = 2;
        }

    	Button cancelButton = (Button)findViewById(R.id.cancelButton);
    	cancelButton.setOnClickListener(new CancelClickListener(this));

    	Button skipButton = (Button)findViewById(R.id.skipButton);
    	skipButton.setOnClickListener(new SkipClickListener(this));

    	Button cancel2Button = (Button)findViewById(R.id.cancel2Button);
    	cancel2Button.setOnClickListener(new ContinueClickListener(this));

    	Button loginButton = (Button)findViewById(R.id.loginButton);
    	loginButton.setOnClickListener(new LoginClickListener(this));

    	TextView linkText = (TextView)findViewById(R.id.linkText);
    	linkText.setMovementMethod(LinkMovementMethod.getInstance());

    	updateScreenVisibility();
	}

	/**
	 * Send a login message to the server.
	 */
	protected final void submitLogin() {

		boolean success = false;

		hashword = "";

		boolean encrypt = false;

		username = ((EditText)findViewById(R.id.usernameText)).getText().toString();
		password = ((EditText)findViewById(R.id.passwordText)).getText().toString();

		// Disconnect is reached only inside this branch, as it needs the socket that
		// connectToServer opened.
		if (connectToServer()) {

			if ((password.length() != 0) || (hashword.length() != 0)) {

				if (username.length() != 0) {

					// The iteration count is the last field of the handshake message; this login
					// sends 10 where submitCredentials sends 1.
					if (handshake(10)) {
						if (sendAuthRequest(encrypt)) {
							String response = readServerLine();
							if (response != null) {

								if (response.compareTo("ok") == 0) {
									success = true;
								} else if (response.compareTo("fail") == 0) {
									response = "Response: " + readDecryptedLine();
								}
							}
						}
					}
				}
			}
			disconnect();
		}
		// Only an "ok" reply moves to state 5; any failure leaves the state unchanged and just
		// redraws it.
		if (success) screenState = 5;
		updateScreenVisibility();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save the entered credentials.
		outState.putSerializable("username", username);
		outState.putSerializable("hashword", hashword);
		outState.putSerializable("password", password);
	}

	final void updateWorkingVisibility() {
		busy = true;
		updateScreenVisibility();
	}

	/**
	 * All four layouts are hidden first so exactly one, or none, is visible afterwards.
	 */
	final void updateScreenVisibility() {
        final RelativeLayout loginLayout = (RelativeLayout) findViewById(R.id.loginLayout);
        final RelativeLayout messageLayout = (RelativeLayout) findViewById(R.id.messageLayout);
        final RelativeLayout questionLayout = (RelativeLayout) findViewById(R.id.questionLayout);
        final RelativeLayout retryLayout = (RelativeLayout) findViewById(R.id.retryLayout);
        
        loginLayout.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        questionLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);

		switch(screenState) {
		case 1:
	        loginLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
	        retryLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
	        messageLayout.setVisibility(View.VISIBLE);
			break;
		case 4:
	        questionLayout.setVisibility(View.VISIBLE);
			break;
		case 5:
	        retryLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Log in as the given user, with the hashword derived from the given password,
	 * then send the given message encrypted with the session key.
	 */
	protected final void submitCredentials(String u, String m, String p) {
		
		// If no port connects, nothing is sent and only the busy flag is cleared.
		if (connectToServer()) {
			username = u;
			boolean shaken = handshake(1);
			// Computed after the handshake because it needs the new serverToken; being non-empty,
			// it stops sendAuthRequest from deriving one from the password.
			hashword = AesCrypto.sha1Hex(p + serverToken);
			// Nothing more is sent, and no response read, once the handshake or a send fails.
			String response = (shaken && sendAuthRequest(true) && sendMessage(m)) ? readServerLine() : null;
			if (response != null) {
				if (response.compareTo("ok") == 0) {
					// Accepted.
				} else {
					if (response.compareTo("fail") == 0) {
						response = "Response: " + readDecryptedLine();
					}
				}
			}
			disconnect();
		}
		// Cleared whether or not the connection or login succeeded.
		busy = false;
	}
	
	private boolean connectToServer() {

		boolean success = false;

		InetAddress serverAddress;
		// A random start index spreads first attempts; e.g. starting at index 2, refused
		// connections move on to index 0, then 1.
		int port[] = {1234, 10123, 8086};			// Start at a random port.
		Random r = new Random();
		int portIndex = r.nextInt(port.length);
		String host = "api.quizserver.example";

		// Keep trying ports until a connection is successful, or the attempts run out.
		try {

			serverAddress = InetAddress.getByName(host);
			int attempts = 10;

			// Ten attempts in all; other errors retry the same port, and an unknown host returns
			// false without any attempt.
			while (attempts > 0) {

				try {
					attempts --;
					socket = new Socket(serverAddress, port[portIndex]);
					success = true;
					break;
				} catch (ConnectException e) {
					portIndex++;
					if (portIndex >= port.length) portIndex = 0;
				} catch (Exception e) {
				}
			}
		} catch (UnknownHostException e1) {
		}
		return success;
	}


	private void disconnect() {

		// Should only be called if there is already an active socket.
		try {
			socket.close();
		} catch (IOException e) {
			
		}
		
	}
	
	
	private boolean handshake(int iterations) {

		boolean success = true;

		try {
			clientNonce = AesCrypto.randomHexKey();
    		String message = clientNonce;
			String host = "api.quizserver.example";

			// Layout: host:1:<encrypted username>:<nonce>:1000:<iterations>
			String prefix = host + ":1:";
			String suffix = ":" + clientNonce + ":1000:" + iterations;

			// The username is encrypted with the nonce plus host as key, and the nonce also
			// travels in plain text in the message.
			String userPart = AesCrypto.encrypt(username, clientNonce + host);
			message = prefix + userPart + suffix;

		    // Autoflush is on, so each println is sent at once.
		    writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
	        writer.println(message);

			reader = new DataInputStream(socket.getInputStream());

			String response = reader.readLine();

			// The reply must have at least two colon-separated fields (token, salt); a shorter or
			// missing reply throws and the handshake returns false.
			String[] fields = response.split(":");
			serverToken = fields[0];
			serverSalt = fields[1];
		} catch (Exception e) {
			success = false;
		}
		return success;
	}


	private boolean sendAuthRequest(boolean encrypt) {

		// The password is hashed with this connection's server token unless a hashword was already
		// set.
		if (hashword.length() == 0) {
			hashword = AesCrypto.sha1Hex(password + serverToken);
		}

		boolean success = false;

		try {
			sessionSalt = AesCrypto.randomHexKey();
    		String message = "";

			String timeStamp = String.valueOf(System.currentTimeMillis());
			deviceId = "android_id";
			// Six colon-separated fields: nonce, session salt, hashword, server salt, device id
			// and time in milliseconds.
			message = clientNonce + ":" + sessionSalt + ":" + hashword + ":" + serverSalt + ":" + deviceId + ":" + timeStamp;

			// With encrypt true the key is the server salt alone; otherwise it is the server salt
			// followed by the hashword.
			message = AesCrypto.encrypt(message, encrypt ? serverSalt : serverSalt + hashword);

			writer.println(message);

			serverResponse = reader.readLine();

			success = true;
		} catch (Exception e) {
		}

		return success;
	}

	private boolean sendMessage(String message) {
		
		boolean success = false;
		
		try {
			// encrypt the message
			String sendMessage = AesCrypto.encrypt(message, sessionSalt + serverResponse);
			writer.println(sendMessage);

			success = true;
		} catch (Exception e) {
		}

		return success;
	}


	/**
	 * Returns an empty string on a read error and null at end of stream; callers act only on a
	 * non-null reply.
	 */
	private String readServerLine() {

		String result = "";

		try {
			result = reader.readLine();
		} catch (IOException e) {
		}
		return result;
	}
	
	/**
	 * Uses the same key as sendMessage, so it decodes what the server encrypts for this session.
	 */
	private String readDecryptedLine() {

		String result = "";

		try {
			String encryptionKey = sessionSalt + serverResponse;

			String encryptedLine = reader.readLine();

			result = AesCrypto.decrypt(encryptedLine, encryptionKey);
		} catch (IOException e) {
		}
		return result;
	}
}
