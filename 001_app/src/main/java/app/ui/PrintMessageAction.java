package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import Settings.Settings;

/**
 * Prints the settings path to stdout and leaves the dialog open.
 */
final class PrintMessageAction implements ActionListener {

	PrintMessageAction(SettingsDialog dialog) {
		mainFrame = dialog;
	}

	private SettingsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		System.out.println(Settings.getPath());
	}

}
