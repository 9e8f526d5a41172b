package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Starts a new project from the menu; the held owner is never read here.
 */
final class NewProjectListener implements ActionListener {
  private MainMenu owner;

  NewProjectListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // Goes through the singleton, with no check of the current project before starting anew.
    DaltaNix.getInstance().newProject();
  }
}
