package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Calls DaltaNix.takeSnapshot with "ALL"; ApplyToOneListener passes "ONE" instead.
 */
final class ApplyToAllListener implements ActionListener {
  private MainMenu owner;

  ApplyToAllListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The instance call's result is discarded before the static applyTo call.
    DaltaNix.getInstance();
    DaltaNix.takeSnapshot("ALL");
  }
}
