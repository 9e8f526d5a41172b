package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Defers opening SpecialCharacterDialog to a later turn of the Swing event queue.
 */
final class OpenSpecialCharacterDialogListener implements ActionListener {
  private MainMenu owner;

  OpenSpecialCharacterDialogListener(MainMenu owner) {
    this.owner = owner;
  }

  /**
   * A new task is queued per click, so two quick clicks queue two separate dialogs.
   */
  @Override
  public final void actionPerformed(ActionEvent event) {
    // invokeLater returns at once, so this handler finishes before the dialog is built.
    SwingUtilities.invokeLater(new OpenSpecialCharacterDialogTask(this));
  }
}
