/*
 * When the next button is clicked while playback is paused, seeks forward to the next subtitle
 * boundary. The timeline is scrolled only if that position falls outside the visible range.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import app.subtitle.Timeline;
import org.daltanix.main.PlayerState;

final class SeekNextMouseListener extends MouseAdapter {
  private PlaybackToolbar owner;

  SeekNextMouseListener(PlaybackToolbar toolbar) {
    owner = toolbar;
  }

  @Override
  public final void mouseClicked(MouseEvent evt) {
    // seek to next anchor time position
    if (!PlayerState.getInstance().isPlaying()) {
      // findNeighbor with +1 searches forward from the current time; a result of -1 is skipped and
      // nothing changes.
      long nextTime = Timeline.getInstance()
          .findNeighbor(Timeline.getInstance().getTime(), +1);
      if (nextTime != -1) {
        Timeline.getInstance().setTime(nextTime);
        // The visible range runs from the scroll value to the value plus the pane width. For
        // example, value 1000 and width 800 show pixels 1000..1800, so pixel 1900 causes a scroll.
        if (FfmpegLocator.msToPixel(nextTime) < FocusTarget.getInstance()
            .getScrollPane().getHorizontalScrollBar().getValue() || FfmpegLocator
            .msToPixel(nextTime) > FocusTarget.getInstance()
                .getScrollPane().getHorizontalScrollBar().getValue()
                + FocusTarget.getInstance().getScrollPane().getWidth()) {
          SwingUtilities.invokeLater(new ScrollToCaretTask(this));
        }
      }
    }
  }

}
