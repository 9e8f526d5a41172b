package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.AudioExtractor;
import app.record.MicRecordListener;

/**
 * Starts microphone capture at 16000 Hz, then closes the settings dialog.
 */
final class StartMicRecordAction implements ActionListener {

	StartMicRecordAction(SettingsDialog dialog) {
		mainFrame = dialog;
	}

	private SettingsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		MicRecordListener musicWaveformPanel = new MicRecordListener();
		AudioExtractor audioRecorder = new AudioExtractor(16000, musicWaveformPanel);
		audioRecorder.start();
		mainFrame.dispose();
	}

}
