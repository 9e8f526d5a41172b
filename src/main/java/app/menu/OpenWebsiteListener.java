/*
 * Menu action whose only step is one static DaltanixFiles call with a constant address, so no
 * project or menu state changes where it leads.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.daltanix.DaltanixFiles;

/**
 * Opens the Chinese-language homepage URL through DaltanixFiles.openUrl.
 */
final class OpenWebsiteListener implements ActionListener {
  private MainMenu owner;

  OpenWebsiteListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    DaltanixFiles.openUrl("http://homepage.example/zh/index.html");
  }
}
