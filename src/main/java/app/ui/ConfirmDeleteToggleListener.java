/*
 * Copies the confirm-delete check box state into Settings on every item change, reading the box
 * itself rather than the event.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.Settings;

final class ConfirmDeleteToggleListener implements ItemListener {
	private SettingsDialog owner;

	ConfirmDeleteToggleListener(SettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		Settings.getInstance().setConfirmDelete(owner.chckbxConfirmDelete.isSelected());
	}
}
