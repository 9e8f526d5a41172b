/*
 * Turns player playhead mode on in Settings when the player radio button becomes selected;
 * deselection events are ignored.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.Settings;

final class PlayerModeListener implements ItemListener {
	private SettingsDialog owner;

	PlayerModeListener(SettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			Settings.getInstance().setPlayheadByPlayer(true);
		}
	}
}
