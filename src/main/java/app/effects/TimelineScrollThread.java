package app.effects;

import javax.swing.SwingUtilities;

import org.daltanix.main.PlayerState;

/**
 * Thread untuk bikin "scroll efek" di {@code FocusTarget}.
 * 
 *
 */
public final class TimelineScrollThread extends Thread {
	int delta = 0;

	/**
	 * Buat efek {@code TimelineScrollThread}.
	 * 
	 * @param delta
	 *            Pergeseran scroll.
	 */
	public TimelineScrollThread(final int delta) {
		this.delta = delta;
	}

	@Override
	public final void run() {
		// Runs at most 10 ticks, 25 ms apart. The play check comes after the sleep, so at least
		// one tick always runs.
		for (int i = 0; i < 10; i++) {
			SwingUtilities.invokeLater(new ScrollRunnable(this));
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
			}
			if (!PlayerState.getInstance().isPlaying()) {
				break;
			}
		}
	}
}
