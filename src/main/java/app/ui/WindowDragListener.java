/*
 * Moves the window as the mouse is dragged, by the distance between the pointer and the press
 * point that DragStartListener recorded; it does nothing while the window is maximised.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JFrame;

final class WindowDragListener extends MouseMotionAdapter {
	private MainWindow frame;

	WindowDragListener(MainWindow frame) {
		this.frame = frame;
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
		if (frame.getExtendedState() == JFrame.MAXIMIZED_BOTH) {
			return;
		}
		// Event coordinates are relative to the window, e.g. press at (50,10) and drag event at
		// (60,15) move the window 10 right and 5 down, keeping the grab point under the pointer.
		frame.setLocation(frame.getX() + (e.getX() - frame.dragOffsetX), frame.getY()
				+ (e.getY() - frame.dragOffsetY));
	}
}
