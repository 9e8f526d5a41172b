/*
 * Menu action that creates a new UtfExportDialog and shows it right away from the event handler
 * each time the item fires.
 */
package app.menu;

import app.ui.UtfExportDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenUtfExportDialogListener implements ActionListener {
  private MainMenu owner;

  OpenUtfExportDialogListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    UtfExportDialog dialog = new UtfExportDialog();
    dialog.setVisible(true);
  }
}
