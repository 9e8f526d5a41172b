/*
 * Menu action that calls the static Watermark.showPreview each time the item fires, passing it no
 * state from the menu.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.Watermark;

final class SetWatermarkListener implements ActionListener {
  private MainMenu owner;

  SetWatermarkListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    Watermark.showPreview();
  }
}
