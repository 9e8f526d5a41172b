/*
 * Turns a speed choice in the toolbar's combo box into a play rate. Only SELECTED events act, and
 * the label at the selected index is stripped of its "x" and parsed, so "1.75x" becomes 1.75f.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.daltanix.main.PlayerState;

final class PlayRateItemListener implements ItemListener {
  private PlaybackToolbar owner;

  PlayRateItemListener(PlaybackToolbar toolbar) {
    owner = toolbar;
  }

  @Override
  public final void itemStateChanged(ItemEvent evt) {
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      PlayerState.getInstance().setPlayRate(Float.parseFloat(
          PlaybackToolbar.SPEED_LABELS[owner.speedComboBox.getSelectedIndex()].replace("x", "")));
    }
  }
}
