/*
 * Repaints the canvas sink only; WaveformLoader queues it when extraction did not produce a usable
 * audio file.
 */
package app.export;

import org.daltanix.main.CanvasHost;

final class RepaintTask implements Runnable {

	private WaveformLoader owner;

	RepaintTask(WaveformLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		CanvasHost.getInstance().getSink().repaint();
	}
	
}
