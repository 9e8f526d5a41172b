package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.Timeline;

/**
 * Creates the timeline from the markers and fills in the script's text; CreateTimelineFromMarkersListener is its counterpart.
 */
final class CreateTimelineWithTextListener implements ActionListener {
  private MainMenu owner;

  CreateTimelineWithTextListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The true flag is the only difference from CreateTimelineFromMarkersListener, which passes
    // false.
    Timeline.getInstance().createFromMarkers(true);
  }
}
