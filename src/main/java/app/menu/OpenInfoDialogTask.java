package app.menu;

import app.ui.ProjectNoteDialog;

/**
 * Runnable queued by OpenInfoDialogListener; builds and shows a new ProjectNoteDialog.
 */
final class OpenInfoDialogTask implements Runnable {
  private OpenInfoDialogListener owner;

  OpenInfoDialogTask(OpenInfoDialogListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    final ProjectNoteDialog dialog = new ProjectNoteDialog();
    dialog.setVisible(true);
  }
}
