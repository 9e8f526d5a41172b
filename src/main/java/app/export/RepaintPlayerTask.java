/*
 * Runs on the Swing event thread after a successful WaveformLoader extraction: it repaints the
 * canvas sink, then refreshes the focus target with true.
 */
package app.export;

import app.ui.FocusTarget;

import org.daltanix.main.CanvasHost;

final class RepaintPlayerTask implements Runnable{

	private WaveformLoader owner;

	RepaintPlayerTask(WaveformLoader owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		CanvasHost.getInstance().getSink().repaint();
		FocusTarget.getInstance().refresh(true);
	}
	
}
