/*
 * Sets the current style's alignment to 5 when the center radio is selected, unless the panel is
 * updating or has no style.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class Option5SelectListener implements ItemListener {
  private SettingsPanel2 panel;

  Option5SelectListener(SettingsPanel2 panel) {
    this.panel = panel;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (panel.updating) {
      return;
    }

    if (panel.getStyle() == null) {
      return;
    }

    // Item events also fire on deselection, hence this check.
    if (panel.alignCenterRadio.isSelected()) {
      panel.getStyle().setAlignment(5);
    }
  }
}
