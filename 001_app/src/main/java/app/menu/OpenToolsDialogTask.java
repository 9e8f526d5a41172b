package app.menu;

import app.ui.ToolsDialog;

/**
 * Runnable queued by OpenToolsDialogListener; builds and shows a new ToolsDialog.
 */
final class OpenToolsDialogTask implements Runnable {
  private OpenToolsDialogListener owner;

  OpenToolsDialogTask(OpenToolsDialogListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    new ToolsDialog().setVisible(true);
  }
}
