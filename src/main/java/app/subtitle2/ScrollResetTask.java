/*
 * Scrolls the focus target's scroll pane back to its left edge; it is queued after a right-click
 * rewinds the timeline.
 */
package app.subtitle2;

import app.ui.FocusTarget;

final class ScrollResetTask implements Runnable {
	private TimecodePanelMouseHandler handler;

	ScrollResetTask(TimecodePanelMouseHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().setValue(0);
	}
}
