package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.AudioExtractor;
import app.record.SystemRecordListener;

/**
 * Starts system-audio capture at 16000 Hz, then closes the settings dialog.
 */
final class StartSystemRecordAction implements ActionListener {

	StartSystemRecordAction(SettingsDialog dialog) {
		mainFrame = dialog;
	}

	private SettingsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		SystemRecordListener musicWaveformPanel = new SystemRecordListener();
		AudioExtractor audioRecorder = new AudioExtractor(16000, musicWaveformPanel);
		audioRecorder.start();
		mainFrame.dispose();
	}

}
