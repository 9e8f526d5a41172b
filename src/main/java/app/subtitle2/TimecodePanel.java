/*
 * A time field that mirrors the shared Timeline. It registers as an observer at construction, and
 * on each notification it queues an UpdateTask on the Swing event thread to pull the current time.
 */
package app.subtitle2;

import app.subtitle.Timeline;
import app.ui.ColorPalette;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

public final class TimecodePanel extends TimeField implements Observer {

	public TimecodePanel() {
		this.setForeground(ColorPalette.textStrong);
		this.setActive(true);
		this.setHighlighted(false);
		this.addMouseListener(new TimecodePanelMouseHandler(this));
		this.addMouseMotionListener(new TimecodeDragHandler(this));
		Timeline.getInstance().addObserver(this);
	}

	@Override
	public final void update(Observable o, Object arg) {
		SwingUtilities.invokeLater(new UpdateTask(this));
	}
}
