/*
 * Item listener that calls OsChecker.applyModeD when its item becomes selected; deselection events
 * pass through without any effect.
 */
package app.menu;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.core.OsChecker;

final class ItemStateDListener implements ItemListener {
  private MainMenu owner;

  ItemStateDListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED) {
      OsChecker.applyModeD();
    }
  }
}
