/*
 * Adds a track at the top from the track panel's menu, only while the count is under 15. It raises
 * the count by one and moves every timeline segment to the next layer number, which leaves the
 * lowest layer number free for the new track.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.Timeline;
import Settings.TrackLayout;

final class InsertTopTrackListener implements ActionListener {
  private TrackPanel owner;

  InsertTopTrackListener(TrackPanel param) {
    owner = param;
  }

  @Override
  public final void actionPerformed(ActionEvent param) {
    if (TrackLayout.getInstance().getMaxTracks() < 15) { // limit to only up to 15 tracks
      TrackLayout.getInstance().setMaxTracks(TrackLayout.getInstance().getMaxTracks() + 1);
      for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++) {
        Segment blk = Timeline.getInstance().getSegments().get(i);
        blk.moveToLayer(blk.layer + 1);
      }
      FocusTarget.getInstance().refresh(true);
    }
  }
}
