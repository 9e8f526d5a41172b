/*
 * On each drag over an active TimecodePanel, writes the panel's timecode into the shared Timeline.
 */
package app.subtitle2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import app.subtitle.Timeline;

final class TimecodeDragHandler extends MouseMotionAdapter {
	private TimecodePanel panel;

	TimecodeDragHandler(TimecodePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
		if (this.panel.isActive()) {
			Timeline.getInstance().setTime(this.panel.getTimecode());
		}
	}
}
