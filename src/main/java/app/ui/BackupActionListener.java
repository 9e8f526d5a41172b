/*
 * Passes the path from DaltanixFiles.getDocumentsDir() to DaltanixFiles.openPath when the button
 * action fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.daltanix.DaltanixFiles;

final class BackupActionListener implements ActionListener {
	private SettingsDialog owner;

	BackupActionListener(SettingsDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		DaltanixFiles.openPath(DaltanixFiles.getDocumentsDir().getPath());
	}
}
