/*
 * Handles clicks on the track panel. A click in the header strip opens the track menu, and a click
 * on a track row toggles that track's enabled flag and repaints. Clicks below the last row do
 * nothing.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.subtitle.Timeline;
import Settings.TrackLayout;

final class TrackClickListener extends MouseAdapter {
  private TrackPanel owner;

  TrackClickListener(TrackPanel param) {
    owner = param;
  }

  @Override
  public final void mouseClicked(MouseEvent evt) {

    if (evt.getY() > TrackLayout.getInstance().getScrollStep()) {
      if (evt.getY() < TrackLayout.getInstance().getScrollStep() + TrackLayout.getInstance().getMaxTracks()
          * TrackLayout.getInstance().getThumbnailHeight()) {
        // The 3 px shift moves row boundaries down. For example, with scrollStep 30 and height 40,
        // y 72 gives 39/40+1 = track 1.
        int layer = (evt.getY() - TrackLayout.getInstance().getScrollStep() - 3)
            / TrackLayout.getInstance().getThumbnailHeight() + 1;
        Timeline.getInstance().trackEnabled[layer] = !Timeline.getInstance().trackEnabled[layer];
        owner.repaint();
      }
    } else if (owner.popupMenu != null) {
      owner.popupMenu.show(owner, evt.getX(), evt.getY());
    }
  }
}
