/*
 * Checks timeline commands on the shared Timeline: overlap handling within a track, creating
 * subtitle blocks from markers and script text, and the statistics thread. Before each test,
 * newProject empties the timeline, the marker list and the script text, and allows three tracks.
 * After each test every window is disposed, so pressWhenShown in the next test cannot find a
 * dialog left open by an earlier one.
 */
package app.subtitle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import Settings.TrackLayout;
import app.export.TestMedia;
import app.ui.FocusTarget;
import app.ui.Segment;
import app.ui.SubtitleStore;

class TimelineCommandsTest {

	private final Timeline timeline = Timeline.getInstance();

	@BeforeEach
	void newProject() {
		timeline.reset();
		SubtitleTrackList.getInstance().clearItems();
		SubtitleStore.getInstance().textPanel.clear();
		TrackLayout.getInstance().setMaxTracks(3);
	}

	@AfterEach
	void closeWindows() {
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
		timeline.reset();
	}

	@Test
	void removeOverlapsSplitsEachOverlapInTheMiddleWithinATrack() {
		// The overlap between a and b, 2000 to 3000 on track 1, is cut at its middle, 2500: a ends
		// there and b starts there. other keeps its times on track 2 even though it lies over
		// both.
		Segment a = Blocks.block(1000, 3000, 1, "a");
		Segment b = Blocks.block(2000, 4000, 1, "b");
		Segment other = Blocks.block(2500, 3500, 2, "other track");
		assertEquals(1, timeline.countOverlaps());
		assertEquals(2500, a.endTime);
		assertEquals(2500, b.startTime);
		assertEquals(2500, other.startTime);
		assertEquals(3500, other.endTime);
	}

	@Test
	void blocksFromMarkersWithText() throws Exception {
		// Markers at 1000, 2000 and 3500 ms, each added with 500, bound two spans, 1000–2000 and
		// 2000–3500. The two script lines fill those spans in order.
		SubtitleTrackList.getInstance().addOrUpdate(1000, 500);
		SubtitleTrackList.getInstance().addOrUpdate(2000, 500);
		SubtitleTrackList.getInstance().addOrUpdate(3500, 500);
		SubtitleStore.getInstance().textPanel.setText("one\ntwo");
		// the creator reads the viewport of the timeline's scroll pane, as in the main window
		if (FocusTarget.getInstance().getParent() == null) {
			// The new scroll pane becomes the canvas's parent, and the viewport that the creator
			// reads belongs to it.
			new JScrollPane(FocusTarget.getInstance());
		}
		SubtitleBlockCreator creator = new SubtitleBlockCreator(timeline, true);
		// The helper is started before the creator so that it is already polling, on its own
		// daemon thread, when the creator's dialog with 创建到第一轨 shows.
		TestMedia.pressWhenShown(JDialog.class, "创建到第一轨");
		creator.start();
		// Waits at most 10 s for the creator to finish.
		creator.join(10000);
		assertEquals(2, timeline.getSegments().size());
		Segment first = timeline.getSegments().get(0), second = timeline.getSegments().get(1);
		assertEquals(1000, first.startTime);
		assertEquals(2000, first.endTime);
		assertEquals("one", first.getFormattedText(false, ""));
		assertEquals(2000, second.startTime);
		assertEquals(3500, second.endTime);
		assertEquals("two", second.getFormattedText(false, ""));
		// Choosing the first track puts the blocks on layer 1.
		assertEquals(1, second.getLayer());
		// the markers are used up
		assertTrue(SubtitleTrackList.getInstance().getItems().isEmpty());
	}

	@Test
	void statisticsOfASmallTimeline() throws Exception {
		Blocks.block(1000, 1500, 1, "short");
		Blocks.block(2000, 5000, 1, "a longer line");
		Blocks.block(6000, 7000, 1, "  ");
		SubtitleStatsThread.statsPending = true;
		SubtitleStatsThread stats = new SubtitleStatsThread();
		stats.start();
		stats.join(10000);
		String html = stats.html.toString();
		// The three blocks last 500, 3000 and 1000 ms, so the shortest length is 500 and the
		// longest 3000.
		assertTrue(html.contains("<font size=6 color=#3da67b>3</font> 条字幕信息"));
		assertTrue(html.contains("最短时间长度： <font color=#3da67b>500</font>"));
		assertTrue(html.contains("最大时间长度： <font color=#3da67b>3000</font>"));
		// blank lines are not counted: 5 + 13 characters over 2 lines
		assertTrue(html.contains("总字符数： <font color=#3da67b>18</font>"));
		// The average is 18 characters over 2 non-blank lines, which gives 9.
		assertTrue(html.contains("非空字幕数： <font color=#3da67b>2</font>"));
		assertTrue(html.contains("平均字符长度： <font color=#3da67b>9</font>"));
		Thread.sleep(500);
	}
}
