/*
 * Streams microphone input into a WAV file on a new thread, because the write blocks until the
 * microphone stream ends.
 */
package audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WriteFileListener implements ActionListener {
	private AudioRecorderDialog recorder;

	WriteFileListener(AudioRecorderDialog recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		new SaveRecordingThread(recorder).start();
	}
}
