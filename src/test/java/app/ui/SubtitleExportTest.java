/*
 * Exports two blocks of a project named after movie.mp4 to SRT, WebVTT and MicroDVD and compares
 * the written lines. The second block carries an ASS bold tag and a \N break, which shows how each
 * format drops tags and turns the break into a real line or a pipe. Setup and teardown set and
 * clear the shared project and timeline around each test.
 */
package app.ui;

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
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.ffmpeg.FfmpegLocator;
import app.subtitle.Blocks;
import app.subtitle.Timeline;

class SubtitleExportTest {

	@TempDir
	Path dir;

	@BeforeEach
	void twoBlocks() throws Exception {
		Timeline.getInstance().reset();
		File media = dir.resolve("movie.mp4").toFile();
		FileUtils.touch(media);
		AppContext.getInstance().setProject(new MediaInfo(media));
		Blocks.block(1000, 2500, 1, "Hello");
		Blocks.block(3000, 4000, 1, "{\\b1}World\\Nline two");
	}

	@AfterEach
	void noProject() {
		AppContext.getInstance().setProject(null);
		Timeline.getInstance().reset();
	}

	/**
	 * Strips the BOM that the BOM encoding writes and splits on CRLF keeping trailing empties. The
	 * two final empty entries therefore show that the file ends with a blank line after the last
	 * block.
	 */
	private static List<String> lines(String path) throws Exception {
		String text = FileUtils.readFileToString(new File(path), StandardCharsets.UTF_8);
		return Arrays.asList(text.replace("\uFEFF", "").split("\r\n", -1));
	}

	@Test
	void srtWithoutStyleCodes() throws Exception {
		FfmpegLocator.setKeepStyle(false);
		// With style codes off, {\b1} is removed. The file goes to the output folder and takes the
		// media file's base name.
		String path = FfmpegLocator.export("srt", "UTF-8 (BOM)");
		assertEquals(new File(FfmpegLocator.getOutputDir(), "movie.srt").getAbsolutePath(), path);
		assertEquals(Arrays.asList("1", "00:00:01,000 --> 00:00:02,500", "Hello", "",
				"2", "00:00:03,000 --> 00:00:04,000", "World", "line two", "", ""), lines(path));
	}

	@Test
	void webVtt() throws Exception {
		WebVttExporter.prepare();
		String path = WebVttExporter.export("UTF-8");
		assertEquals(Arrays.asList("WEBVTT", "", "1", "00:00:01.000 --> 00:00:02.500", "Hello", "",
				"2", "00:00:03.000 --> 00:00:04.000", "World", "line two", "", ""), lines(path));
	}

	@Test
	void microDvdFramesAtTheGivenFps() throws Exception {
		// At 25 fps the other frames follow the same rule: 1000 ms is frame 25, 3000 ms is 75 and
		// 4000 ms is 100.
		MicroDvdExporter.setFps(25f);
		String path = MicroDvdExporter.export();
		// 2500 ms at 25 fps is frame 62.5, floored
		assertEquals(Arrays.asList("{25}{62}Hello", "{75}{100}World|line two", ""), lines(path));
	}
}
