/*
 * Starts the test WAV clip on a new thread, keeping the file opening and clip loading off the
 * event thread.
 */
package audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlayTestListener implements ActionListener {
	private AudioRecorderDialog recorder;

	PlayTestListener(AudioRecorderDialog recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		new TestClipThread(recorder).start();
	}
}
