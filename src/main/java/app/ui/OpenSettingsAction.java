package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import audio.AudioRecorderDialog;

/**
 * Opens the audio recorder dialog, then closes the settings dialog.
 */
final class OpenSettingsAction implements ActionListener {

	OpenSettingsAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new AudioRecorderDialog().setVisible(true);
		mainFrame.dispose();
	}

}
