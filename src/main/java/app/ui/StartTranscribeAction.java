package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.AudioExtractor;
import app.speech.SpeechRecognitionTask;

/**
 * Extracts the project audio at 16000 Hz for speech recognition, then closes the dialog.
 */
final class StartTranscribeAction implements ActionListener {

	StartTranscribeAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		SpeechRecognitionTask musicWaveformPanel = new SpeechRecognitionTask();
		AudioExtractor audioRecorder = new AudioExtractor(16000, musicWaveformPanel);
		// The extractor is started before the dialog is disposed, so the work goes on after it
		// closes.
		audioRecorder.start();
		mainFrame.dispose();
	}

}
