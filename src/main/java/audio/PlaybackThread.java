/*
 * Writes a snapshot of the recorded bytes to the speaker line and waits for them to finish
 * playing. It does nothing if the speaker line was never opened.
 */
package audio;

final class PlaybackThread extends Thread {
	private AudioRecorderDialog recorder;

	PlaybackThread(AudioRecorderDialog recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void run() {
		if (this.recorder.speakerLine != null) {
			byte audio[] = this.recorder.recordBuffer.toByteArray();
			this.recorder.speakerLine.write(audio, 0, audio.length);
			// drain blocks until the queued audio has played, so the finish message prints after
			// playback ends.
			this.recorder.speakerLine.drain();
			System.out.println("播放结束");
		}
	}
}
