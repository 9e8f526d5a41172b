/*
 * Menu action that starts a new TimelineWorker, built with null, only when
 * SubtitleExporter2.requireLogin(true) returns true.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.core.TimelineWorker;
import app.login.SubtitleExporter2;

final class StartWorkerListener implements ActionListener {
  private MainMenu owner;

  StartWorkerListener(MainMenu owner) {
    this.owner = owner;
  }

  /**
   * A false login check returns before any worker is created.
   */
  @Override
  public final void actionPerformed(ActionEvent event) {
    // check the source first
    if (!SubtitleExporter2.requireLogin(true)) return;
    // start worker
    new TimelineWorker(null).start();
  }
}
