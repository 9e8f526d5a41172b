/*
 * Daemon thread that runs speech recognition one block at a time. For each block it starts a
 * SectionAudioExtractor, waits for the thread to finish and then for its latch, and stops with a
 * toast at the first failed extraction. It shows a completion toast once every block has been
 * processed.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.export.SectionAudioExtractor;
import app.subtitle.Timeline;
import app.ui.Segment;
import app.ui.ToastDialog;

/**
 * 对选中的字幕块（为 null 时对整条时间轴的字幕块）逐个提取音频并识别，识别出的文字写入各字幕块。
 */
public final class TimelineWorker extends Thread {

	private List<Segment> blocks;

	public TimelineWorker(List blocks) {
		setDaemon(true);
		// The blocks are copied, so later changes to the caller's list or to the timeline do not
		// alter this run.
		this.blocks = blocks == null ? new ArrayList<Segment>(Timeline.getInstance().getSegments()) : new ArrayList<Segment>(blocks);
	}

	@Override
	public void run() {
		for (Segment segment : blocks) {
			CountDownLatch latch = new CountDownLatch(1);
			SectionAudioExtractor extractor = new SectionAudioExtractor(segment, latch);
			extractor.start();
			try {
				// join waits for extraction; the latch then waits until its holder counts it down
				// before the next block starts.
				extractor.join();
				if (!extractor.isExtracted()) {
					ToastDialog.show("音频提取失败，语音识别已停止");
					return;
				}
				latch.await();
			} catch (InterruptedException e) {
				// An interrupt ends the run quietly, without a toast.
				return;
			}
		}
		ToastDialog.show("语音识别完成");
	}
}
