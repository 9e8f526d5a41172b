/*
 * Serves caption files from a temp folder through a local stub HTTP server, and points the dialog
 * at it with the net.captions.url preference. The folder named after the video id holds a title
 * and one text file per language. The dialog should list two captions, fetch the chosen one, and
 * show a fixed failure text for an unknown id. The finally block removes the preference and stops
 * the server even when an assert fails.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import Settings.Settings;
import stubs.captions.CaptionServer;

class CaptionFetchDialogTest {

	@TempDir
	Path dir;

	@Test
	void parsesTheLanguagesOfAnAddressAndFetchesOneCaption() throws Exception {
		File video = new File(dir.toFile(), "QmCdrDLyNXQ");
		video.mkdirs();
		Files.write(new File(video, "title.txt").toPath(), "A talk".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(video, "en.txt").toPath(), "Hello there".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(video, "zh.txt").toPath(), "你好".getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the system pick a free port, which is read back from the server's address.
		HttpServer server = CaptionServer.start(0, dir.toFile());
		Settings.prefs.put("net.captions.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		try {
			CaptionFetchDialog dialog = new CaptionFetchDialog();
			dialog.initHttpClient();
			// The URL field's default text is parsed, and the test expects it to name the folder
			// created above.
			dialog.parseVideoUrl(dialog.urlField.getText());
			assertEquals("A talk", dialog.statusLabel.getText());
			assertEquals(2, dialog.captionListPanel.getComponentCount());
			// The second entry is expected to be the zh caption; its name is what
			// fetchCaptionContent needs.
			LinkPanel zh = (LinkPanel) dialog.captionListPanel.getComponent(1);
			dialog.fetchCaptionContent(zh.getName());
			assertEquals("你好", dialog.outputArea.getText());

			dialog.parseVideoUrl("https://video.example/watch?v=unknown");
			// An id with no folder leaves the failure text in the output area instead of caption
			// text.
			assertEquals("解析未成功", dialog.outputArea.getText());
			dialog.dispose();
		} finally {
			Settings.prefs.remove("net.captions.url");
			server.stop(0);
		}
	}
}
