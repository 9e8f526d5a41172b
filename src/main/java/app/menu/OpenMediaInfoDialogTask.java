/*
 * Runnable that opens a MediaInfoDialog with the open button shown and verbose mode on, the
 * reverse of the setup in MediaParamsListener.
 */
package app.menu;

import app.ui.MediaInfoDialog;

final class OpenMediaInfoDialogTask implements Runnable {
  private OpenMediaInfoDialogListener owner;

  OpenMediaInfoDialogTask(OpenMediaInfoDialogListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    final MediaInfoDialog dialog = new MediaInfoDialog();
    dialog.setOpenButtonVisible(true);
    dialog.setVerbose(true);
    dialog.setVisible(true);
  }
}
