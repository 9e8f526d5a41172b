/*
 * Item listener that, on selection only, sets OsChecker mode 2, forces the owner's Mandarin item
 * selected, and disables its Cantonese and English items.
 */
package app.menu;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.core.OsChecker;

final class EngineBItemListener implements ItemListener {
  private MainMenu owner;

  EngineBItemListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED) {
      OsChecker.setMode(2);
      owner.mandarinItem.setSelected(true);
      owner.cantoneseItem.setEnabled(false);
      owner.englishItem.setEnabled(false);
    }
  }
}
