package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import audio.AudioRecorderDialog;

/**
 * Opens the audio recorder dialog, then closes the test tools dialog.
 */
final class OpenAudioRecorderAction implements ActionListener {

	OpenAudioRecorderAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		// A fresh recorder dialog is built on each click, and the tools dialog is disposed right
		// after it is shown.
		new AudioRecorderDialog().setVisible(true);
		mainFrame.dispose();
	}

}
