/*
 * Runnable queued by OpenFontManagerDialogListener that builds a new FontManagerDialog and makes
 * it visible each time it runs.
 */
package app.menu;

import app.ui.FontManagerDialog;

final class OpenFontManagerDialogTask implements Runnable {
  private OpenFontManagerDialogListener owner;

  OpenFontManagerDialogTask(OpenFontManagerDialogListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    final FontManagerDialog dialog = new FontManagerDialog();
    dialog.setVisible(true);
  }
}
