package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.config.TrackLayout;

/**
 * Turns the track layout on, then closes the settings dialog.
 */
final class EnableSettingAction implements ActionListener {

	EnableSettingAction(SettingsDialog dialog) {
		mainFrame = dialog;
	}

	private SettingsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		TrackLayout.getInstance().setEnabled(true);
		mainFrame.dispose();
	}

}
