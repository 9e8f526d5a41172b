/*
 * Re-lays out the focus target on the Swing event thread, queued by WaveformLoader when it reads a
 * nonzero media duration.
 */
package app.export;

import app.ui.FocusTarget;

final class ResetPlayerTask implements Runnable {

	private WaveformLoader owner;

	ResetPlayerTask(WaveformLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		FocusTarget.getInstance().relayout();
	}
}
