/*
 * Tests the LAN line sharing that the Logger singleton runs on the port stored in the net.lan.port
 * preference, both as host and as client. Peer connects to the host from the test, retrying while
 * the server thread starts, and sends and reads UTF-8 lines. The host test checks that a line from
 * one peer reaches another, that a closed peer is logged and its ClientWriter thread ends, and
 * that stop closes the listening socket. In the client test, a ServerSocket plays the host.
 * restorePort removes the port preference after the class.
 */
package chatserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import Settings.Settings;
import app.log.LogBuffer;

class LanShareTest {

	/** 一个连到协作服务的客户端：逐行收发UTF-8文本 */
	private static final class Peer {
		final Socket socket;
		final PrintWriter out;
		final BufferedReader in;

		Peer(int port) throws Exception {
			Socket s = null;
			// 服务线程异步启动，连接成功前重试
			for (int i = 0; s == null; i++) {
				try {
					s = new Socket("127.0.0.1", port);
				} catch (IOException e) {
					// The 52nd failed attempt, after about 5 s of 100 ms waits, rethrows its
					// IOException.
					if (i > 50) throw e;
					Thread.sleep(100);
				}
			}
			socket = s;
			// Reads time out after 8 s, so a line that never arrives fails the test instead of
			// blocking it.
			socket.setSoTimeout(8000);
			// Auto-flush is on, so each println is sent at once.
			out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		}
	}

	@AfterAll
	static void restorePort() {
		Settings.getInstance();
		Settings.prefs.remove("net.lan.port");
	}

	private static long writers() {
		// Counts live threads that are ClientWriter instances; the test expects one per connected
		// peer on the host.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof ClientWriter).count();
	}

	@Test
	void lineFromOnePeerReachesTheOtherALeavingPeerIsDroppedAndStopEndsSharing() throws Exception {
		int port;
		// A ServerSocket on port 0 finds a free port and is closed again so that Logger can bind
		// it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// Settings.getInstance() is called before prefs is used, here and in the other places that
		// use it.
		Settings.getInstance();
		Settings.prefs.putInt("net.lan.port", port);
		Logger.getInstance().startServer();

		Peer a = new Peer(port);
		Peer b = new Peer(port);
		// 服务器每接受一个连接后等待1秒，等第二个客户端加入列表
		Thread.sleep(1500);
		a.out.println("你好，协作");
		assertEquals("你好，协作", b.in.readLine());

		a.socket.close();
		// Waits up to 5 s for the log to record the peer going offline.
		for (int i = 0; i < 50 && !LogBuffer.getLog().contains("的客户端离线"); i++) {
			Thread.sleep(100);
		}
		assertTrue(LogBuffer.getLog().contains("的客户端离线"));
		// only the staying client's writer thread is left
		for (int i = 0; i < 30 && writers() > 1; i++) {
			// Up to 3 s is allowed for the leaving peer's writer thread to end.
			Thread.sleep(100);
		}
		assertEquals(1, writers());

		// 服务仍在运行：新客户端加入后仍能收到留下的客户端发出的行
		Peer c = new Peer(port);
		Thread.sleep(1500);
		b.out.println("still here");
		assertEquals("still here", c.in.readLine());
		b.socket.close();
		c.socket.close();

		// 停止共享后不再接受连接
		Logger.getInstance().stop();
		// After stop, connecting to the port fails with an IOException because nothing listens on
		// it any more.
		assertThrows(IOException.class, () -> new Socket("127.0.0.1", port).close());
	}

	@Test
	void clientExchangesLinesWithTheHost() throws Exception {
		try (ServerSocket host = new ServerSocket(0)) {
			Settings.getInstance();
			Settings.prefs.putInt("net.lan.port", host.getLocalPort());
			Logger.getInstance().startClient("127.0.0.1");
			// accept blocks until Logger's client connects on the port set above.
			Socket s = host.accept();
			s.setSoTimeout(8000);
			new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true).println("来自主机");
			for (int i = 0; i < 50 && !LogBuffer.getLog().contains("对方：来自主机"); i++) {
				Thread.sleep(100);
			}
			assertTrue(LogBuffer.getLog().contains("对方：来自主机"));
			// As a client, broadcast sends the line to the host, where it is read here as one
			// UTF-8 line.
			Logger.getInstance().broadcast("来自客户端", 0);
			assertEquals("来自客户端", new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine());
			Logger.getInstance().stop();
			s.close();
		}
	}
}
