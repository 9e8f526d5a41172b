/*
 * Menu action that, each time the item fires, builds an UpdateChecker with the argument 500 and
 * starts it at once.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.UpdateChecker;

final class CheckUpdatesListener implements ActionListener {
  private MainMenu owner;

  CheckUpdatesListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    new UpdateChecker(500).start();
  }
}
