/*
 * Menu action that builds a SettingsDialog and shows it straight from the handler, unlike the
 * invokeLater route used for SettingsDialog2.
 */
package app.menu;

import app.ui.SettingsDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenSettingsDialogListener implements ActionListener {
  private MainMenu owner;

  OpenSettingsDialogListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    SettingsDialog dialog = new SettingsDialog();
    dialog.setVisible(true);
  }
}
