/*
 * Records where a drag starts, commits the drag offset on release and restores the default angle
 * on a double-click.
 */
package app.subtitle2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AngleDialPressHandler extends MouseAdapter {
	private AngleDial angleDial;

	AngleDialPressHandler(AngleDial angleDial) {
		this.angleDial = angleDial;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		angleDial.pressX = e.getX();
		angleDial.pressY = e.getY();
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		// Clearing dragDelta after committing makes the next drag start from the new value, and
		// the last drag event has already painted this total.
		angleDial.degrees = angleDial.degrees + angleDial.dragDelta;
		angleDial.dragDelta = 0;
		if (angleDial.resetOnRelease) {
			angleDial.degrees = 0;
			angleDial.repaint();
		}
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			angleDial.degrees = angleDial.defaultDegrees;
			angleDial.dragDelta = 0;
			angleDial.repaint();
		}
	}
}
