package app.menu;

import app.ui.SpecialCharacterDialog;

/**
 * Runnable queued by OpenSpecialCharacterDialogListener; builds and shows a new SpecialCharacterDialog.
 */
final class OpenSpecialCharacterDialogTask implements Runnable {
  private OpenSpecialCharacterDialogListener owner;

  OpenSpecialCharacterDialogTask(OpenSpecialCharacterDialogListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Queued through invokeLater, this runs on the event dispatch thread, where Swing components
    // belong.
    new SpecialCharacterDialog().setVisible(true);
  }
}
