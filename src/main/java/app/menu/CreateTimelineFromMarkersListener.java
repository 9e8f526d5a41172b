package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.Timeline;

/**
 * Creates the timeline from the markers, without text; CreateTimelineWithTextListener is its counterpart.
 */
final class CreateTimelineFromMarkersListener implements ActionListener {
  /**
   * owner is stored but never read in this class.
   */
  private MainMenu owner;

  CreateTimelineFromMarkersListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The false flag is the only difference from CreateTimelineWithTextListener, which passes
    // true.
    Timeline.getInstance().createFromMarkers(false);
  }
}
