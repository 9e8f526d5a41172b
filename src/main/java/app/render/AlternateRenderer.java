/*
 * Adds nothing to FrameRenderer: the constructor passes the WAV path, segment and latch straight
 * through.
 */
package app.render;

import java.util.concurrent.CountDownLatch;

import app.ui.Segment;

/**
 * 识别引擎B。这里只有 sphinx4 一种识别器，所以与引擎A共用同一个识别过程与模型。
 */
public final class AlternateRenderer extends FrameRenderer {

	public AlternateRenderer(String wavPath, Segment section, CountDownLatch latch) {
		super(wavPath, section, latch);
	}
}
