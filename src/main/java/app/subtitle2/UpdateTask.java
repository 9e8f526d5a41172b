/*
 * Runs on the Swing event thread and copies the Timeline's current time into a TimecodePanel.
 */
package app.subtitle2;

import app.subtitle.Timeline;

final class UpdateTask implements Runnable {
	private TimecodePanel panel;

	UpdateTask(TimecodePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		this.panel.setTimecode(Timeline.getInstance().getTime());
	}
}
