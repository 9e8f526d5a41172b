/*
 * Plays the recorder's captured buffer on a new thread, so writing to and draining the speaker
 * line does not block the event thread.
 */
package audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlayListener implements ActionListener {
	private AudioRecorderDialog recorder;

	PlayListener(AudioRecorderDialog recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		new PlaybackThread(recorder).start();
	}
}
