package app.menu;

import app.ui.SpecialCharacterDialog;

/**
 * Runnable queued by OpenToolsDialogListener; builds and shows a new SpecialCharacterDialog.
 */
final class OpenToolsDialogTask implements Runnable {
  private OpenToolsDialogListener owner;

  OpenToolsDialogTask(OpenToolsDialogListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    new SpecialCharacterDialog().setVisible(true);
  }
}
