package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.MovExporter;

/**
 * Starts a MOV export, then closes the settings dialog.
 */
final class RunSecondaryTaskAction implements ActionListener {

	RunSecondaryTaskAction(SettingsDialog dialog) {
		mainFrame = dialog;
	}

	private SettingsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new MovExporter().start();
		mainFrame.dispose();
	}

}
