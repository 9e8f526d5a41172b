package app.job;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.subtitle.Timeline;
import app.ui.Segment;

class WorkerThread2Test {

	private static Segment block(long start, String text) {
		Segment s = new Segment(text, false);
		s.startTime = start;
		s.endTime = start + 1000;
		Timeline.getInstance().addSegment(s, 1, false);
		return s;
	}

	@Test
	void hanziInEveryBlockGetTonedPinyin() throws Exception {
		Timeline.getInstance().reset();
		Segment a = block(0, "张三");
		Segment b = block(2000, "你好 world");
		WorkerThread2 job = new WorkerThread2();
		job.start();
		job.join(10000);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("张(zhang1)三(san1)", a.getFormattedText(false, ""));
		assertEquals("你(ni3)好(hao3) world", b.getFormattedText(false, ""));
	}
}
