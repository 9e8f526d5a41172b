package app.effects;

import app.ui.FocusTarget;

final class ScrollRunnable implements Runnable {
	private TimelineScrollThread owner;

	/**
	 * Ciptakan {@link ScrollRunnable} borongan. Hanya didesain khusus untuk {@link TimelineScrollThread}.
	 * 
	 * @param ownerThread
	 *            Thread yang membuat dan menggunakan intansi {@code ScrollRunnable} ini.
	 */
	ScrollRunnable(final TimelineScrollThread ownerThread) {
		this.owner = ownerThread;
	}

	@Override
	public final void run() {
		// Moves halfway toward delta on each tick. Starting from 0 with delta 800, the value goes
		// 400, 600, 700 and so on.
		FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().setValue((FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().getValue() + owner.delta) / 2);
	}
}
