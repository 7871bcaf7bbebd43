/*
 * Stand-in for the quiz score server, a game's server that is not part of this project and is not
 * rebuilt here. It listens on 127.0.0.1 and speaks the line protocol that Submit_Base uses,
 * accepting every login: per connection it reads the handshake, answers a fresh random hex token
 * and salt, reads the auth line, answers a fresh random session value, reads the message line when
 * the handshake asked for one iteration, answers "ok" and closes.
 * Tests start it with ScoreServer.start(port); on its own: java stubs/server/standin/ScoreServer.java [port]
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScoreServer implements Runnable {

	private static final SecureRandom RANDOM = new SecureRandom();

	private final ServerSocket serverSocket;
	private final AtomicInteger messages = new AtomicInteger();

	private ScoreServer(int port) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
	}

	/** Starts a server on the port in a background thread. */
	public static ScoreServer start(int port) throws IOException {
		ScoreServer server = new ScoreServer(port);
		Thread thread = new Thread(server, "score-server");
		thread.setDaemon(true);
		thread.start();
		return server;
	}

	/** The number of message lines answered "ok" so far. */
	public int messagesReceived() {
		return messages.get();
	}

	public void close() throws IOException {
		serverSocket.close();
	}

	@Override
	public void run() {
		while (!serverSocket.isClosed()) {
			try (Socket client = serverSocket.accept()) {
				serve(client);
			} catch (IOException e) {
				// A dropped connection ends that session only; a closed server ends the loop.
			}
		}
	}

	private void serve(Socket client) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
		PrintWriter out = new PrintWriter(client.getOutputStream(), true);
		String handshake = in.readLine();
		if (handshake == null) return;
		String[] fields = handshake.split(":");
		out.println(randomHex() + ":" + randomHex());
		if (in.readLine() == null) return;
		out.println(randomHex());
		if (fields[fields.length - 1].equals("1")) {
			if (in.readLine() == null) return;
			messages.incrementAndGet();
		}
		out.println("ok");
	}

	private static String randomHex() {
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) hex.append(String.format("%02x", b));
		return hex.toString();
	}

	public static void main(String[] args) throws IOException {
		new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 1234).run();
	}
}
