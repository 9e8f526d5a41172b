/*
 * Runnable queued by OpenTimeAxisAdvancedDialogListener; each run builds a fresh
 * TimeAxisAdvancedDialog and makes it visible.
 */
package app.menu;

import app.ui.TimeAxisAdvancedDialog;

final class OpenTimeAxisAdvancedDialogTask implements Runnable {
  private OpenTimeAxisAdvancedDialogListener owner;

  OpenTimeAxisAdvancedDialogTask(OpenTimeAxisAdvancedDialogListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    final TimeAxisAdvancedDialog dialog = new TimeAxisAdvancedDialog();
    dialog.setVisible(true);
  }
}
