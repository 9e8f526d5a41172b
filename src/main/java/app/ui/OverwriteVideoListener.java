/*
 * Stores whether chckbxOverwrite is selected as the overwrite-video setting of the Settings
 * singleton whenever the checkbox changes state.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.Settings;

final class OverwriteVideoListener implements ItemListener {
	private SettingsDialog owner;

	OverwriteVideoListener(SettingsDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void itemStateChanged(ItemEvent arg0) {
		Settings s = Settings.getInstance();
		s.setOverwriteVideo(owner.chckbxOverwrite.isSelected());
	}
}
