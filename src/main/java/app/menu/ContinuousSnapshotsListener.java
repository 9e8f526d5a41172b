package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Calls DaltaNix.takeSnapshot with "ALL"; SaveSnapshotListener passes "ONE" instead.
 */
final class ContinuousSnapshotsListener implements ActionListener {
  private MainMenu owner;

  ContinuousSnapshotsListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The instance call's result is discarded before the static takeSnapshot call.
    DaltaNix.getInstance();
    // Each click starts a new "ALL" snapshot. Nothing here guards against repeated clicks.
    DaltaNix.takeSnapshot("ALL");
  }
}
