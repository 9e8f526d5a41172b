/*
 * Builds LRC text from two timeline blocks, once with each end time on its own blank line and once
 * with all end times merged onto one line, and reads back the temp file it writes. A project with
 * a media file is set up first, and clear removes the project and the blocks after each test.
 */
package app.lrc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.daltanix.main.AppContext;
import org.daltanix.main.MediaInfo;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.subtitle.Blocks;
import app.subtitle.Timeline;

class LrcManagerTest {

	@TempDir
	Path dir;

	@AfterEach
	void clear() {
		AppContext.getInstance().setProject(null);
		Timeline.getInstance().reset();
	}

	/**
	 * Reads the file that writeLrcToTempFile returns, strips the BOM and splits on CRLF. The -1
	 * limit keeps the empty string after the final line break.
	 */
	private static List<String> written() throws Exception {
		String text = FileUtils.readFileToString(new File(LrcManager.writeLrcToTempFile()), StandardCharsets.UTF_8);
		return Arrays.asList(text.replace("\uFEFF", "").split("\r\n", -1));
	}

	@Test
	void lrcWithAndWithoutMergedBlanks() throws Exception {
		Timeline.getInstance().reset();
		File media = dir.resolve("song.mp3").toFile();
		FileUtils.touch(media);
		AppContext.getInstance().setProject(new MediaInfo(media));
		Blocks.block(1000, 2500, 1, "Hello");
		Blocks.block(3000, 64000, 1, "World");
		LrcManager.buildLrcContent(false);
		List<String> lines = written();
		// The first line is left out through subList. Each end time gets its own blank lyric line,
		// and 64000 ms shows as [01:04.00], that is one minute and four seconds.
		assertEquals(Arrays.asList("[00:01.00]Hello", "[00:02.50] ", "[00:03.00]World", "[01:04.00] ", ""), lines.subList(1, lines.size()));
		// merged: every end time goes on one blank line at the end
		LrcManager.buildLrcContent(true);
		lines = written();
		// When merged, both end tags share one blank line after the last lyric line.
		assertEquals(Arrays.asList("[00:01.00]Hello", "[00:03.00]World", "[00:02.50][01:04.00] ", ""), lines.subList(1, lines.size()));
	}
}
