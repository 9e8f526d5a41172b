package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Runs DaltaNix.saveProjectAs from a menu action; the held owner is never read here.
 */
final class SaveProjectAsListener implements ActionListener {
  private MainMenu owner;

  SaveProjectAsListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The instance call's result is discarded, and saveProjectAs is then invoked statically.
    DaltaNix.getInstance();
    // Static call: it receives nothing from this listener, so DaltaNix alone decides where the
    // project is saved.
    DaltaNix.saveProjectAs();
  }
}
