package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.Timeline;

/**
 * Turns auto-merge off on the Timeline; SetFlagTrueListener is its counterpart.
 */
final class SetFlagFalseListener implements ActionListener {
  private MainMenu owner;

  SetFlagFalseListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    Timeline.getInstance().createFromMarkers(false);
  }
}
