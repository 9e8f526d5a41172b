package app.subtitle;

import app.ui.Segment;

/**
 * Test helper: puts a subtitle block on the timeline.
 */
public final class Blocks {

	private Blocks() {
	}

	public static Segment block(long start, long end, int track, String text) {
		Segment s = new Segment(text, false);
		s.startTime = start;
		s.endTime = end;
		Timeline.getInstance().addSegment(s, track, false);
		// Returned so tests can check the times after the timeline has adjusted them.
		return s;
	}
}
