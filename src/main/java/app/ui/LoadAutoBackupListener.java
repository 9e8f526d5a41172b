/*
 * Opens the location that DaltanixFiles.getTempPath returns for the arguments AutoBackup and 0
 * when the action fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.daltanix.DaltanixFiles;

final class LoadAutoBackupListener implements ActionListener {
	private SettingsDialog owner;

	LoadAutoBackupListener(SettingsDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		DaltanixFiles.openPath(DaltanixFiles.getTempPath("AutoBackup", "0"));
	}
}
