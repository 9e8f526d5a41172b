/*
 * Menu action that calls openProject on the DaltaNix instance with a null argument; the cast fixes
 * that argument's static type as File.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import org.daltanix.main.DaltaNix;

final class ImportFileListener implements ActionListener {
  private MainMenu owner;

  ImportFileListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    DaltaNix.getInstance().openProject((File) null);
  }
}
