/*
 * Tracks the cell under the moving mouse by dividing the pointer coordinates by a third of the
 * panel size, then repaints the AlignmentPanel's hover shade.
 */
package app.subtitle2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

final class GridMotionListener implements MouseMotionListener {

	private AlignmentPanel grid;

	GridMotionListener(final AlignmentPanel g) {
		this.grid = g;
	}

	@Override
	public final void mouseMoved(final MouseEvent e) {
		grid.hoverCol = e.getX() / (grid.getWidth() / 3);
		grid.hoverRow = e.getY() / (grid.getHeight() / 3);
		grid.repaint();
	}

	@Override
	public final void mouseDragged(final MouseEvent arg0) {
	}

}
