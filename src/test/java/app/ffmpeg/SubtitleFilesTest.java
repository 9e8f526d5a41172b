/*
 * Checks SRT import into the shared timeline: three blocks go in, and the one whose start time
 * contains a non-digit is dropped while the other two keep their times, text and group. Resetting
 * the timeline before and after the test keeps blocks from leaking into other tests.
 */
package app.ffmpeg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import app.subtitle.Timeline;
import app.ui.Segment;

class SubtitleFilesTest {

	@AfterEach
	void clear() {
		Timeline.getInstance().reset();
	}

	@Test
	void srtImportKeepsGoodBlocksAndSkipsAMalformedOne() {
		Timeline.getInstance().reset();
		String srt = "1\r\n00:00:01,000 --> 00:00:02,500\r\n<i>Hello</i>\r\n\r\n"
				+ "2\r\n00:00:0x,000 --> 00:00:04,000\r\nbroken time\r\n\r\n"
				+ "3\r\n00:00:05,000 --> 00:00:06,200\r\nfirst\r\nsecond\r\n";
		// The count is 2 because the second block's time does not parse. The 3 is the group given
		// to every imported block, as a.group confirms.
		assertEquals(2, SubtitleFiles.importSrtText(srt, 3, false));
		Segment a = Timeline.getInstance().getSegments().get(0);
		Segment b = Timeline.getInstance().getSegments().get(1);
		assertEquals(1000, a.startTime);
		assertEquals(2500, a.endTime);
		// The italic tags are turned into a dialogue flag rather than kept in the text.
		assertEquals("Hello", a.getFormattedText(false, ""));
		assertEquals(true, a.getDialogue().isItalic());
		assertEquals(3, a.group);
		assertEquals(5000, b.startTime);
		assertEquals(6200, b.endTime);
		// The block's two text lines are joined with the ASS line break \N.
		assertEquals("first\\Nsecond", b.getFormattedText(false, ""));
	}
}
