/*
 * Scrolls the timeline horizontally so that the current time's pixel sits 100 px from the left
 * edge. The time is read when the task runs on the Swing event thread.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import app.subtitle.Timeline;

final class ScrollToCaretTask implements Runnable {
  private SeekNextMouseListener owner;

  ScrollToCaretTask(SeekNextMouseListener listener) {
    owner = listener;
  }
  @Override
  public final void run() {
    FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar()
        .setValue(FfmpegLocator.msToPixel(Timeline.getInstance().getTime()) - 100);

  }

}
