/*
 * Menu action that builds a new OutputDialog and shows it directly inside the event handler,
 * without going through invokeLater.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.output.OutputDialog;

final class OpenOutputDialogListener implements ActionListener {
  private MainMenu owner;

  OpenOutputDialogListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    OutputDialog dialog = new OutputDialog();
    dialog.setVisible(true);
  }
}
