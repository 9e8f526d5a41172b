/*
 * Scrolls the focused pane horizontally so the current Timeline time sits 100 pixels from its left
 * edge; SeekPrevMouseListener queues it through invokeLater.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import app.subtitle.Timeline;

/**
 * 滚动到标记任务
 */
final class ScrollToMarkerTask implements Runnable {
  private SeekPrevMouseListener owner;
  
  ScrollToMarkerTask(SeekPrevMouseListener owner) {
    this.owner = owner;
  }
    
  @Override
  public final void run() {
    FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar()
      .setValue(FfmpegLocator.msToPixel(Timeline.getInstance().getTime()) - 100);
  }
}
