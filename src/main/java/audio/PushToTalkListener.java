/*
 * Implements hold-to-record. Pressing starts the microphone line and a new capture thread;
 * releasing stops the line, so that thread's reads run dry and it ends. Both actions do nothing
 * when the microphone was never opened.
 */
package audio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PushToTalkListener extends MouseAdapter {
	private AudioRecorderDialog recorder;

	PushToTalkListener(AudioRecorderDialog recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void mousePressed(MouseEvent arg0) {
		if (recorder.micLine != null) {
			// The line is started before the thread, so its first read receives live input.
			recorder.micLine.start();
			System.out.println("命令录音开始");
			new CaptureThread(recorder).start();
		}
	}

	@Override
	public final void mouseReleased(MouseEvent arg0) {
		if (recorder.micLine != null) {
			recorder.micLine.stop();
			System.out.println("命令录音结束");
		}
	}
}
