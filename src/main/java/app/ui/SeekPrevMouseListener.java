/*
 * Moves the playhead to the nearest earlier marker, but only while playback is stopped. It asks
 * Timeline.findNeighbor with direction -1 and sets the time. If that position's pixel lies outside
 * the visible part of the scroll pane, it queues ScrollToMarkerTask to bring it into view.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import app.ffmpeg.FfmpegLocator;
import app.subtitle.Timeline;
import org.daltanix.main.PlayerState;

/**
 * 上一个标记点击监听器
 */
final class SeekPrevMouseListener extends MouseAdapter {
  private PlaybackToolbar owner;
  
  SeekPrevMouseListener(final PlaybackToolbar owner) {
    this.owner = owner;
  } 
  
  @Override
  public final void mouseClicked(MouseEvent event) {
    long pos;
    if (!PlayerState.getInstance().isPlaying()) {
      pos = Timeline.getInstance().findNeighbor(Timeline.getInstance().getTime(), -1);
      // -1 means no earlier marker, and the position stays as it was.
      if (pos != -1) {
        Timeline.getInstance().setTime(pos);
        // The visible span runs from the scroll value to value + pane width. For example, value
        // 1000 and width 800 need no scroll for pixels 1000 through 1800.
        if (FfmpegLocator.msToPixel(pos) < FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().getValue()
          || FfmpegLocator.msToPixel(pos) > FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().getValue()
          + FocusTarget.getInstance().getScrollPane().getWidth()) {
          SwingUtilities.invokeLater(new ScrollToMarkerTask(this));
        }
      }
    }
  }
}
