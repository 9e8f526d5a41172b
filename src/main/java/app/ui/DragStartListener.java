/*
 * Records where a press landed inside the window, so that WindowDragListener can move the window
 * while keeping that grab point under the pointer.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DragStartListener extends MouseAdapter {
	private MainWindow frame;

	DragStartListener(MainWindow frame) {
		this.frame = frame;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		frame.dragOffsetX = e.getX();
		frame.dragOffsetY = e.getY();
	}
}
