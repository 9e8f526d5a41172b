/*
 * Copies microphone bytes into the recorder's buffer, starting from an empty buffer. It stops when
 * the line is closed or a read returns no bytes.
 */
package audio;

final class CaptureThread extends Thread {
	private AudioRecorderDialog recorder;

	CaptureThread(AudioRecorderDialog recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void run() {
		this.recorder.recordBuffer.reset();
		// Each read asks for one fifth of the line's buffer size and blocks until that much
		// arrives or the line is stopped.
		byte audio[] = new byte[this.recorder.micLine.getBufferSize() / 5];
		while (true) {
			if (!this.recorder.micLine.isOpen())
				break;
			int cnt = this.recorder.micLine.read(audio, 0, audio.length);
			// A zero-byte read, as happens once a stopped line has nothing left, ends the capture.
			if (cnt == 0)
				break;
			this.recorder.recordBuffer.write(audio, 0, cnt);
			System.out.println("录制了" + cnt + "字节到内存中");
		}
		System.out.println("录音已结束");
	}
}
