/*
 * Item listener that calls OsChecker.applyModeC when its item becomes selected; deselection events
 * pass through without any effect.
 */
package app.menu;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.core.OsChecker;

final class ItemStateCListener implements ItemListener {
  private MainMenu owner;

  ItemStateCListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED) {
      OsChecker.applyModeC();
    }
  }
}
