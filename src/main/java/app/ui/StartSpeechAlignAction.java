package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.AudioExtractor;
import app.speech.SpeechAlignTask;

/**
 * Extracts the project audio at 16000 Hz for aligning the text panel lines to it, then closes the dialog.
 */
final class StartSpeechAlignAction implements ActionListener {

	StartSpeechAlignAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		SpeechAlignTask musicWaveformPanel = new SpeechAlignTask();
		AudioExtractor audioRecorder = new AudioExtractor(16000, musicWaveformPanel);
		// The extractor is started before the dialog is disposed, so the work goes on after it
		// closes.
		audioRecorder.start();
		mainFrame.dispose();
	}

}
