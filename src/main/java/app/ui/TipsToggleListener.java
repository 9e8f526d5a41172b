/*
 * Writes the guide check box's current state to Settings on every item change, both selection and
 * deselection.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.Settings;

final class TipsToggleListener implements ItemListener {
	private SettingsDialog owner;

	TipsToggleListener(SettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		Settings.getInstance().setGuide(owner.chckbxTipDialog.isSelected());
	}
}
