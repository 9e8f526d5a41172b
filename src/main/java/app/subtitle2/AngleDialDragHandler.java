/*
 * Turns mouse drags into a clamped angle offset on the dial while the button is held.
 */
package app.subtitle2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class AngleDialDragHandler extends MouseMotionAdapter {
	private AngleDial angleDial;

	AngleDialDragHandler(AngleDial angleDial) {
		this.angleDial = angleDial;
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
		angleDial.dragX = e.getX();
		angleDial.dragY = e.getY();
		if (e.isMetaDown() || e.isControlDown()) {
			// Moving right or up both raise the value: pressing at (10,50) and dragging to (30,40)
			// gives 20+10=30, or 6 with Ctrl or Meta and 300 with Shift.
			angleDial.dragDelta = (int) ((float) ((angleDial.dragX + angleDial.pressY - angleDial.pressX - angleDial.dragY)) * 0.2);
		} else if (e.isShiftDown()) {
			angleDial.dragDelta = (angleDial.dragX + angleDial.pressY - angleDial.pressX - angleDial.dragY) * 10;
		} else {
			angleDial.dragDelta = angleDial.dragX + angleDial.pressY - angleDial.pressX - angleDial.dragY;
		}
		// Clamps the total, so with degrees 350, maxDegrees 359 and a raw offset of 30, the offset
		// becomes 9.
		if (angleDial.degrees + angleDial.dragDelta > angleDial.maxDegrees) {
			angleDial.dragDelta = angleDial.maxDegrees - angleDial.degrees;
		}
		if (angleDial.degrees + angleDial.dragDelta < angleDial.minDegrees) {
			angleDial.dragDelta = angleDial.minDegrees - angleDial.degrees;
		}
		angleDial.repaint();
	}
}
