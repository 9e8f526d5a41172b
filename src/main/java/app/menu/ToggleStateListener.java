/*
 * Menu action that flips the saved window layout between 1 and 2 and then asks the main frame to
 * relayout.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import Settings.Settings;
import org.daltanix.main.DaltaNix;

final class ToggleStateListener implements ActionListener {
  private MainMenu owner;

  ToggleStateListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // Change state.
    if (Settings.getInstance().getWindowLayout() != 1) {
      // Any value other than 1, such as 2 or 0, becomes 1, and only 1 becomes 2, so repeated
      // clicks alternate between 1 and 2.
      Settings.getInstance().setWindowLayout(1);
    } else {
      Settings.getInstance().setWindowLayout(2);
    }
    DaltaNix.mainFrame.relayout();
  }
}
