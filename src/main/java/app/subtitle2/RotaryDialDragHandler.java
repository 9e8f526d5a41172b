/*
 * Converts drag distance into the dial's uncommitted offset. It uses the same formula and modifier
 * keys as the AngleDial drag handler but does no clamping.
 */
package app.subtitle2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class RotaryDialDragHandler extends MouseMotionAdapter {
	private RotaryDial widget;

	RotaryDialDragHandler(RotaryDial widget) {
		this.widget = widget;
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
		this.widget.dragX = e.getX();
		this.widget.dragY = e.getY();
		if (e.isMetaDown() || e.isControlDown()) {
			// For example, a drag 15 right and 5 up gives 20; with Ctrl or Meta it gives 4, and
			// with Shift 200.
			this.widget.dragDelta = (int) ((float) ((this.widget.dragX + this.widget.pressY - this.widget.pressX - this.widget.dragY)) * 0.2);
		} else if (e.isShiftDown()) {
			this.widget.dragDelta = (this.widget.dragX + this.widget.pressY - this.widget.pressX - this.widget.dragY) * 10;
		} else {
			this.widget.dragDelta = this.widget.dragX + this.widget.pressY - this.widget.pressX - this.widget.dragY;
		}
		this.widget.repaint();
	}
}
