/*
 * Starts a stub look-up server with a two-word TSV dictionary and points net.lookup.url at it for
 * the whole class. The helper fills the areas and starts a translation on the event thread, then
 * polls until the translate button is enabled again, for at most 10 s. @AfterAll removes the
 * preference and stops the server.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import Settings.Settings;
import stubs.lookup.LookupServer;

class TranslateDialogTest {

	private static HttpServer server;

	@BeforeAll
	static void startStandIn() throws Exception {
		File words = File.createTempFile("words", ".tsv");
		// The dictionary file is removed when the JVM exits.
		words.deleteOnExit();
		Files.write(words.toPath(), "good\t好\nmorning\t早上\n".getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the system pick a free port, which is then written into the preference.
		server = LookupServer.start(0, words);
		Settings.prefs.put("net.lookup.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@AfterAll
	static void stop() {
		Settings.prefs.remove("net.lookup.url");
		server.stop(0);
	}

	/** Translates the original through the look-up client and waits for the button to come back. */
	private static void translate(TranslateDialog dialog, String original) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			dialog.originalArea.setText(original);
			// Pre-filling "kept" lets the failure case check that a refused request leaves the
			// translation unchanged.
			dialog.transArea.setText("kept");
			dialog.translateLine();
		});
		for (int i = 0; i < 100 && !dialog.translateButton.isEnabled(); i++) {
			Thread.sleep(100);
			// Each poll also flushes the event queue, so updates queued on the event thread run
			// before the button is checked again.
			SwingUtilities.invokeAndWait(() -> { });
		}
	}

	@Test
	void aTranslatedLineFillsTheTranslationField() throws Exception {
		TranslateDialog dialog = new TranslateDialog();
		translate(dialog, "Morning good");
		// Each word is looked up on its own, "Morning" matches "morning" despite the capital, and
		// the results are joined without spaces.
		assertEquals("早上好", dialog.transArea.getText());
		assertEquals("翻译完成", dialog.statusLabel.getText());

		// a refused request shows its error code and keeps the translation
		translate(dialog, " ");
		assertEquals("kept", dialog.transArea.getText());
		assertEquals("错误代码:400", dialog.statusLabel.getText());
		dialog.dispose();
	}
}
