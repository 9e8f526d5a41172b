package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.core.TimelineWorker;
import TimeMath.ExportChecks;

/**
 * Starts a TimelineWorker, but only after the source check passes.
 */
final class StartWorkerListener implements ActionListener {
  private MainMenu owner;

  StartWorkerListener(MainMenu owner) {
    this.owner = owner;
  }

  /**
   * If checkSource fails, the method returns and no worker is started.
   */
  @Override
  public final void actionPerformed(ActionEvent event) {
    // check the source first
    if (!ExportChecks.checkSource(true)) return;
    // start worker
    new TimelineWorker(null).start();
  }
}
