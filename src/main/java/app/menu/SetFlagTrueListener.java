package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.Timeline;

/**
 * Turns auto-merge on on the Timeline; SetFlagFalseListener is its counterpart.
 */
final class SetFlagTrueListener implements ActionListener {
  private MainMenu owner;

  SetFlagTrueListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    Timeline.getInstance().createFromMarkers(true);
  }
}
