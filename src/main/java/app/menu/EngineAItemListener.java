/*
 * Item listener that reacts only to selection: it sets OsChecker mode 1 and enables both the
 * Cantonese and English items on the owner menu.
 */
package app.menu;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.core.OsChecker;

final class EngineAItemListener implements ItemListener {
  private MainMenu owner;

  EngineAItemListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED) {
      OsChecker.setMode(1);
      owner.cantoneseItem.setEnabled(true);
      owner.englishItem.setEnabled(true);
    }
  }
}
