/*
 * Checks the static helpers of FfmpegLocator: converting timeline milliseconds to pixels under the
 * shared horizontal zoom, ASS colour strings in both forms, file URIs, shortened paths, and where
 * the ffmpeg path comes from. The zoom and the ffmpeg system property are global. The fields
 * capture them when each test instance is created, and restore puts them back after each test so
 * that later tests see the original values.
 */
package app.ffmpeg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;

import org.apache.commons.io.FilenameUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import Settings.TrackLayout;
import app.daltanix.DaltanixFiles;

class FfmpegLocatorTest {

	private final float zoom = TrackLayout.getInstance().getHorizontalZoom();
	private final String ffmpegSetting = System.getProperty(FfmpegLocator.FFMPEG_PROPERTY);

	@AfterEach
	void restore() {
		TrackLayout.getInstance().setHorizontalZoom(zoom);
		// A null capture means the property was unset, and System.setProperty rejects a null
		// value, so the property has to be cleared instead.
		if (ffmpegSetting == null) {
			System.clearProperty(FfmpegLocator.FFMPEG_PROPERTY);
		} else {
			System.setProperty(FfmpegLocator.FFMPEG_PROPERTY, ffmpegSetting);
		}
	}

	@Test
	void timeAndPixelFollowTheHorizontalZoom() {
		TrackLayout.getInstance().setHorizontalZoom(4f);
		// the zoom is the number of pixels per 100 ms
		assertEquals(4, FfmpegLocator.msToPixel(100));
		// At zoom 4, 2500 ms is 25 steps of 100 ms, and 25 × 4 = 100 pixels.
		assertEquals(100, FfmpegLocator.msToPixel(2500));
		assertEquals(2500, FfmpegLocator.pixelToMs(FfmpegLocator.msToPixel(2500)));
		TrackLayout.getInstance().setHorizontalZoom(32f);
		// At zoom 32 the same 25 steps give 25 × 32 = 800 pixels.
		assertEquals(800, FfmpegLocator.msToPixel(2500));
		assertEquals(2500, FfmpegLocator.pixelToMs(800));
	}

	@Test
	void assColourConvertsBothWays() {
		// &HAABBGGRR with inverted alpha: 80 -> 127
		Color c = FfmpegLocator.parseAssColour("&H80FF8000");
		// The bytes are read right to left as RR=00, GG=80 (128) and BB=FF (255), and the alpha
		// 0x80 (128) is inverted to 255 − 128 = 127.
		assertEquals(new Color(0, 128, 255, 127), c);
		assertEquals("&H80FF8000", FfmpegLocator.formatAssColour(c, true));
		// the override-tag form has no alpha byte and is opaque
		assertEquals("&HFF8000&", FfmpegLocator.formatAssColour(c, false));
		assertEquals(255, FfmpegLocator.parseAssColour("&HFF8000&").getAlpha());
	}

	@Test
	void mrlEscapesSpacesAndNonAscii() {
		// The space becomes %20, and each non-ASCII character becomes its UTF-8 bytes
		// percent-encoded, three bytes per character here.
		assertEquals("file:///tmp/my%20clips/%E8%A7%86%E9%A2%91%201.mp4",
				FfmpegLocator.toMrl(new File("/tmp/my clips/视频 1.mp4")));
	}

	@Test
	void shortenPathKeepsTheFileName() {
		// A path already within the 50-character limit comes back unchanged.
		assertEquals("/a/b.atpj", FfmpegLocator.shortenPath("/a/b.atpj", 50, true));
		String path = "/home/user/Documents/Daltanix Documents/projects/2026/december/episode-01.atpj";
		String shortPath = FfmpegLocator.shortenPath(path, 50, true);
		// The long path is cut to exactly the limit, with "..." standing for the dropped middle
		// folders while the leading folders and the file name remain.
		assertEquals(50, shortPath.length());
		assertTrue(shortPath.startsWith("/home/user/"));
		assertTrue(shortPath.endsWith(".../episode-01.atpj"));
	}

	@Test
	void ffmpegPathComesFromTheSettingOrTheToolsFolder() {
		// With the property cleared, the path falls back to a file named ffmpeg inside the tools
		// directory.
		System.clearProperty(FfmpegLocator.FFMPEG_PROPERTY);
		assertEquals(FilenameUtils.concat(DaltanixFiles.getToolsDir(true), "ffmpeg"), FfmpegLocator.getFfmpegPath());
		System.setProperty(FfmpegLocator.FFMPEG_PROPERTY, "/usr/bin/ffmpeg");
		assertEquals("/usr/bin/ffmpeg", FfmpegLocator.getFfmpegPath());
	}
}
