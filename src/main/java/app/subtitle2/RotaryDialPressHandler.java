/*
 * Records the drag start, commits the offset into degrees on release and sets the dial to zero on
 * a double-click.
 */
package app.subtitle2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RotaryDialPressHandler extends MouseAdapter {
	private RotaryDial widget;

	RotaryDialPressHandler(RotaryDial widget) {
		this.widget = widget;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		this.widget.pressX = e.getX();
		this.widget.pressY = e.getY();
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		// degrees is a long, so the int offset widens before the addition; clearing dragDelta
		// afterwards keeps it from being counted twice.
		this.widget.degrees = this.widget.degrees + this.widget.dragDelta;
		this.widget.dragDelta = 0;
		if (this.widget.resetOnRelease) {
			this.widget.degrees = 0L;
			this.widget.repaint();
		}
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			// A double-click always returns to 0, whereas AngleDial returns to a settable default.
			this.widget.degrees = 0L;
			this.widget.dragDelta = 0;
			this.widget.repaint();
		}
	}
}
