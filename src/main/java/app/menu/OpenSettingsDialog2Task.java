/*
 * Runnable that creates a SettingsDialog2, passing null to its constructor, and makes it visible.
 */
package app.menu;

import app.ui.SettingsDialog2;

final class OpenSettingsDialog2Task implements Runnable {
  private OpenSettingsDialog2Listener owner;

  OpenSettingsDialog2Task(OpenSettingsDialog2Listener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    final SettingsDialog2 dialog = new SettingsDialog2(null);
    dialog.setVisible(true);
  }
}
