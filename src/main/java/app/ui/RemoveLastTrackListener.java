/*
 * Removes the bottom track after a yes/no confirmation, only when at least two tracks exist, so
 * the count never drops below one. The segments on that track are removed together with it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.subtitle.Timeline;
import Settings.TrackLayout;

final class RemoveLastTrackListener implements ActionListener {
  private TrackPanel owner;

  RemoveLastTrackListener(TrackPanel param) {
    owner = param;
  }

  @Override
  public final void actionPerformed(ActionEvent param) {
    if (TrackLayout.getInstance().getMaxTracks() >= 2) {
      int ret = JOptionPane.showConfirmDialog(null, "次操作会删除最下面的一套轨道，"
          + "并删除该轨道中所有的字幕块。\n是否继续？", "确定要删除最后一条轨道吗？", JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE);
      // Choosing No or closing the dialog leaves everything unchanged.
      if (ret != JOptionPane.YES_OPTION) {
        return;
      }
      // Focus returns to track 1, which still exists. removeTrack is passed the count before it is
      // decremented, so it receives the index of the last track.
      FocusTarget.getInstance().currentTrack = 1;
      Timeline.getInstance().removeTrack(TrackLayout.getInstance().getMaxTracks());
      TrackLayout.getInstance().setMaxTracks(TrackLayout.getInstance().getMaxTracks() - 1);
      FocusTarget.getInstance().refresh(true);
    }
  }
}
