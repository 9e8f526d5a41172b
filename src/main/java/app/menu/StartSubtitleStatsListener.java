/*
 * Menu action that starts a new SubtitleStatsThread each time the item fires, so every click
 * begins its own run.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.subtitle.SubtitleStatsThread;

final class StartSubtitleStatsListener implements ActionListener {
  private MainMenu owner;

  StartSubtitleStatsListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // start stats thread
    new SubtitleStatsThread().start();
  }
}
