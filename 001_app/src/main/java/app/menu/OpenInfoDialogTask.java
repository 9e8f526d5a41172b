package app.menu;

import app.ui.InfoDialog;

/**
 * Runnable queued by OpenInfoDialogListener; builds and shows a new InfoDialog.
 */
final class OpenInfoDialogTask implements Runnable {
  private OpenInfoDialogListener owner;

  OpenInfoDialogTask(OpenInfoDialogListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    final InfoDialog dialog = new InfoDialog();
    dialog.setVisible(true);
  }
}
