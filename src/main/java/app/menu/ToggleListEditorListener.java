package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Asks DaltaNix to switch between the main window and the list editor; the held owner is never read here.
 */
final class ToggleListEditorListener implements ActionListener {
  private MainMenu owner;

  ToggleListEditorListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The instance call's result is discarded before the static toggleWindowVisibility call.
    DaltaNix.getInstance();
    // The getInstance() call stays first, so whatever it does on first use happens before the
    // window is toggled.
    DaltaNix.toggleWindowVisibility();
  }
}
