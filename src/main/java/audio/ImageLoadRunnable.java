/*
 * When run on the event thread after a waveform image is stored, asks the focus target to refresh
 * with false.
 */
package audio;

import app.ui.FocusTarget;

final class ImageLoadRunnable implements Runnable {

	private WaveformHolder holder;

	ImageLoadRunnable(WaveformHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		FocusTarget.getInstance().refresh(false);
	}
}
