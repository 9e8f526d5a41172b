/*
 * Copies the auto-backup checkbox state into the shared Settings singleton and prints the new
 * value to standard output.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.Settings;

final class AutoBackupToggleListener implements ItemListener {
	private SettingsDialog owner;

	AutoBackupToggleListener(SettingsDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void itemStateChanged(ItemEvent arg0) {
		Settings s = Settings.getInstance();
		// Reads isSelected instead of the event, so select and deselect events both store the
		// checkbox's current state.
		s.setAutoSave(owner.chckbxAutobackup.isSelected());
		System.out.println(new StringBuilder("自动备份：").append(owner.chckbxAutobackup.isSelected()).toString());
	}
}
