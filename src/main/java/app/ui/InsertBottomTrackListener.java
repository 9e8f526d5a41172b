/*
 * Adds an empty track below the existing ones from the track panel's menu. It raises the track
 * count by one only while the count is under 15, then asks FocusTarget to refresh.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import Settings.TrackLayout;

final class InsertBottomTrackListener implements ActionListener {
  private TrackPanel owner;

  InsertBottomTrackListener(TrackPanel param) {
    owner = param;
  }

  @Override
  public final void actionPerformed(ActionEvent param) {
    if (TrackLayout.getInstance().getMaxTracks() < 15) { // limit to only up to 15 tracks
      TrackLayout.getInstance().setMaxTracks(TrackLayout.getInstance().getMaxTracks() + 1);
      FocusTarget.getInstance().refresh(true);
    }
  }
}
