/*
 * Window listener that sets SubtitleStatsThread.statsPending back to true when the statistics
 * window starts closing, so a later stats run builds the report again.
 */
package app.subtitle;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class StatsWindowCloser extends WindowAdapter {
	private StatsWindowTask task;

	StatsWindowCloser(StatsWindowTask task) {
		super();
		this.task = task;
	}
	
	@Override public final void windowClosing(WindowEvent e) {
		System.out.println("cccccclosed");
		SubtitleStatsThread.statsPending = true;
		super.windowClosing(e);
	}
}
