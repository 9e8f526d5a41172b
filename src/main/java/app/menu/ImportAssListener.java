/*
 * Menu action that calls AssSubtitleFile.importAss with a null argument each time the item fires.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ass.AssSubtitleFile;

final class ImportAssListener implements ActionListener {
  private MainMenu owner;

  ImportAssListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Open ass.
    AssSubtitleFile.importAss(null);
  }
}
