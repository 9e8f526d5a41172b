/*
 * Turns a click on an AlignmentPanel into a selection. It computes the clicked column and row and
 * maps the pair to an AlignmentPosition through setPosition. It then hides the panel's popup if
 * there is one. When the mouse leaves, it resets the hover cell to the selection.
 */
package app.subtitle2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class GridMouseListener extends MouseAdapter {

	private AlignmentPanel grid;

	/**
	 * Ciptakan {@link GridMouseListener} istimewa untuk intansi khusus{@code AlignmentPanel}
	 * .
	 * 
	 * @param g
	 *            Intansi {@code AlignmentPanel}.
	 */
	GridMouseListener(final AlignmentPanel g) {
		super();
		this.grid = g;
	}

	@Override
	public final void mouseClicked(final MouseEvent e) {
		// On a 120x72 panel, a click at (85, 30) gives column 85 / 40 = 2 and row 30 / 24 = 1,
		// which maps to MR below.
		grid.selectedCol = e.getX() / (grid.getWidth() / 3);
		grid.selectedRow = e.getY() / (grid.getHeight() / 3);
		grid.repaint();

		// A pair outside 0..2, such as a click on the leftover edge pixels, matches no branch, so
		// the position keeps its old value while selectedCol/selectedRow hold the out-of-range
		// cell.
		if (grid.selectedCol == 0 && grid.selectedRow == 0) {
			grid.setPosition(AlignmentPosition.TL);
		} else if (grid.selectedCol == 0 && grid.selectedRow == 1) {
			grid.setPosition(AlignmentPosition.ML);
		} else if (grid.selectedCol == 0 && grid.selectedRow == 2) {
			grid.setPosition(AlignmentPosition.BL);
		} else if (grid.selectedCol == 1 && grid.selectedRow == 0) {
			grid.setPosition(AlignmentPosition.TM);
		} else if (grid.selectedCol == 1 && grid.selectedRow == 1) {
			grid.setPosition(AlignmentPosition.MM);
		} else if (grid.selectedCol == 1 && grid.selectedRow == 2) {
			grid.setPosition(AlignmentPosition.BM);
		} else if (grid.selectedCol == 2 && grid.selectedRow == 0) {
			grid.setPosition(AlignmentPosition.TR);
		} else if (grid.selectedCol == 2 && grid.selectedRow == 1) {
			grid.setPosition(AlignmentPosition.MR);
		} else if (grid.selectedCol == 2 && grid.selectedRow == 2) {
			grid.setPosition(AlignmentPosition.BR);
		}

		if (grid.getPopup() != null) {
			grid.getPopup().setVisible(false);
		}
	}

	@Override
	public final void mouseExited(final MouseEvent e) {
		// Putting hover back on the selection keeps paintComponent from drawing a stale hover
		// shade after the pointer has left.
		grid.hoverCol = grid.selectedCol;
		grid.hoverRow = grid.selectedRow;
		grid.repaint();
	}

}
