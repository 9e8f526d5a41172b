/*
 * Translates segments one at a time on a daemon thread. Each segment's label, filled from its
 * current text when missing, is sent through a LookupTask, and the thread blocks on a latch until
 * the callback delivers the result, which updateTextAsync writes back. A result starting with the
 * error prefix stops the run with a toast.
 */
package app.job;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.subtitle.Timeline;
import app.ui.Segment;
import app.ui.ToastDialog;
import lookup.LookupTask;

/**
 * 批量翻译字幕：逐个把字幕块的原文（标签，为空时取当前文本作原文）送去在线翻译，译文写入字幕块，原文留在标签里。
 */
public final class WorkerThread extends Thread {

	public WorkerThread() {
		setDaemon(true);
	}

	@Override
	public void run() {
		// The loop runs over a copy, so the timeline list may change during the run.
		List<Segment> segments = new ArrayList<Segment>(Timeline.getInstance().getSegments());
		int done = 0;
		for (final Segment segment : segments) {
			if (segment.isMarked()) continue; // 禁用的字幕块不翻译
			if (segment.getLabel() == null) segment.setLabel(segment.getFormattedText(false, ""));
			if (segment.getLabel().trim().isEmpty()) continue;
			final CountDownLatch latch = new CountDownLatch(1);
			final String[] result = new String[1];
			LookupTask task = new LookupTask();
			task.setCallback(r -> {
				result[0] = r;
				latch.countDown();
			});
			task.start(segment.getLabel());
			try {
				latch.await();
			} catch (InterruptedException e) {
				return;
			}
			if (result[0].startsWith("错误代码:")) {
				ToastDialog.show("批量翻译中断，" + result[0]);
				return;
			}
			segment.updateTextAsync(result[0]);
			done++;
		}
		ToastDialog.show("批量翻译完成，共" + done + "条");
	}
}
