/*
 * Starts a SpeechTask on a fixed Chinese sample sentence annotated with pinyin and tone numbers,
 * passing null as the second argument, then closes the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.speech.SpeechTask;

final class RunSpeechTaskAction implements ActionListener {

	RunSpeechTaskAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new SpeechTask("张(zhang1)三(san3)真(zhen3)厉害", null).start();
		mainFrame.dispose();
	}

}
