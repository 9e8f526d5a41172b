/*
 * Tests the update checker against a local UpdateServer. serve starts the server on a free port
 * and points the "net.update.host" preference at it, and restoreHost removes that preference after
 * the class. One test serves version 10221 and expects the parsed version to be printed with no
 * new-version message logged. The other serves 10222 and polls for up to about ten seconds for
 * that message.
 */
package org.daltanix.main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import Settings.Settings;
import app.log.LogBuffer;
import stubs.updates.UpdateServer;

class UpdateCheckerTest {

	@AfterAll
	static void restoreHost() {
		Settings.getInstance();
		Settings.prefs.remove("net.update.host");
	}

	private static UpdateServer serve(int version) throws Exception {
		// Port 0 makes the system pick a free port, which getPort then reports.
		UpdateServer server = new UpdateServer(0, version, "1.0.test");
		Settings.getInstance();
		Settings.prefs.put("net.update.host", "http://127.0.0.1:" + server.getPort());
		return server;
	}

	@Test
	void sameVersionIsReadAndNotReportedAsNew() throws Exception {
		UpdateServer server = serve(10221);
		PrintStream stdout = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Captures stdout as UTF-8 so the printed Chinese version line can be searched. The
		// finally block puts the original stream back.
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		try {
			// split with limit -1 keeps trailing empty parts, so the length is the number of
			// occurrences plus one. The later comparison holds only if no new occurrence was
			// logged.
			int before = LogBuffer.getLog().split("检测到新版本", -1).length;
			UpdateChecker checker = new UpdateChecker(0);
			checker.start();
			checker.join(10000);
			assertFalse(checker.isAlive());
			// the version line of the page is parsed (the marker is read in full)
			assertTrue(captured.toString("UTF-8").contains("线上版本号：10221"));
			assertTrue(LogBuffer.getLog().split("检测到新版本", -1).length == before);
		} finally {
			System.setOut(stdout);
			server.stop();
		}
	}

	@Test
	void newerVersionIsReported() throws Exception {
		UpdateServer server = serve(10222);
		try {
			new UpdateChecker(0).start();
			for (int i = 0; i < 100 && !LogBuffer.getLog().contains("检测到新版本"); i++) {
				Thread.sleep(100);
			}
			assertTrue(LogBuffer.getLog().contains("检测到新版本"));
		} finally {
			// closes the confirm dialog the checker shows
			Thread.sleep(500);
			for (Window w : Window.getWindows()) {
				// Disposes every open window, including the dialog the checker shows.
				w.dispose();
			}
			server.stop();
		}
	}
}
