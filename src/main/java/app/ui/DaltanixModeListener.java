package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.Settings;

/**
 * Writes player mode off when the Daltanix button becomes selected.
 */
final class DaltanixModeListener implements ItemListener {
	private SettingsDialog owner;

	DaltanixModeListener(SettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			Settings.getInstance().setPlayheadByPlayer(false);
		}
	}
}
