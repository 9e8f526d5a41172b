/*
 * Runs the pinyin job over every block on the timeline and checks that each Han character gets its
 * toned syllable in brackets, while other text such as "world" stays as it was.
 */
package app.job;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.subtitle.Blocks;
import app.subtitle.Timeline;
import app.ui.Segment;

class WorkerThread2Test {

	@Test
	void hanziInEveryBlockGetTonedPinyin() throws Exception {
		Timeline.getInstance().reset();
		Segment a = Blocks.block(0, 1000, 1, "张三");
		Segment b = Blocks.block(2000, 3000, 1, "你好 world");
		WorkerThread2 job = new WorkerThread2();
		job.start();
		// The join waits at most 10 s. The empty invokeAndWait then lets edits queued on the event
		// thread finish before the asserts run.
		job.join(10000);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("张(zhang1)三(san1)", a.getFormattedText(false, ""));
		assertEquals("你(ni3)好(hao3) world", b.getFormattedText(false, ""));
	}
}
