/*
 * Draws a 3x3 alignment picker and holds its state: the chosen cell in selectedCol/selectedRow,
 * the hovered cell, and the AlignmentPosition they stand for. GridMotionListener and
 * GridMouseListener are added in the constructor. They write the package-private column and row
 * fields directly and call repaint. A click also goes through setPosition, which rewrites both the
 * selected and hover cells from the enum. The popup given to the constructor is handed back to the
 * click listener so it can hide it once a cell is chosen.
 */
package app.subtitle2;

import app.ui.ColorPalette;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Penangkap mouse dan render selector petak 3x3.
 * 
 *
 */
public final class AlignmentPanel extends JPanel {

	private AlignmentPosition position = AlignmentPosition.BM;
	private JPopupMenu popup;

	/**
	 * Column 1, row 2 is the bottom-middle cell, matching the default BM position.
	 */
	int selectedCol = 1;
	int selectedRow = 2;

	int hoverCol = 1;
	/**
	 * Hover starts at row 0 while the selection is at row 2, so the top-middle cell is shaded
	 * until the mouse moves, leaves the panel or setPosition runs.
	 */
	int hoverRow = 0;

	/**
	 * Ciptakan {@link AlignmentPanel} dengan JPopupMenu referensi.
	 */
	public AlignmentPanel(final JPopupMenu popup) {
		super();
		this.setOpaque(false);
		this.setLayout(null);
		this.popup = popup;

		this.setPreferredSize(new Dimension(120, 72));

		this.addMouseMotionListener(new GridMotionListener(this));
		this.addMouseListener(new GridMouseListener(this));
	}

	/**
	 * Render widget.
	 */
	@Override
	protected final void paintComponent(final Graphics g) {
		// Cell sizes use integer division, so the preferred 120x72 gives 40x24 cells; on sizes not
		// divisible by 3, the leftover pixels stay at the right and bottom edges.
		int cw = this.getWidth() / 3;
		int ch = this.getHeight() / 3;

		// The hover shade is painted first and only when it differs from the selection, so it
		// never covers the accent fill of the selected cell.
		if (hoverCol != selectedCol || hoverRow != selectedRow) {
			g.setColor(ColorPalette.paleMist);
			g.fillRect(hoverCol * cw, hoverRow * ch, cw, ch);
		}

		g.setColor(ColorPalette.accent);
		g.fillRect(selectedCol * cw, selectedRow * ch, cw, ch);

		// garis pemisah petak
		g.setColor(ColorPalette.accent);
		// Two vertical and two horizontal 1-pixel lines at multiples of cw and ch split the panel
		// into nine cells.
		for (int i = 1; i < 3; i++) {
			g.fillRect(i * cw, 0, 1, this.getHeight());
			g.fillRect(0, i * ch, this.getWidth(), 1);
		}
	}

	public final JPopupMenu getPopup() {
		return popup;
	}

	/**
	 * @return the position
	 */
	public final AlignmentPosition getPosition() {
		return position;
	}

	/**
	 * @param position
	 *            the position to set
	 */
	public final void setPosition(final AlignmentPosition position) {
		this.position = position;

		switch (this.position) {
			case BL:
				selectedCol = 0;
				selectedRow = 2;
				break;
			case BM:
				selectedCol = 1;
				selectedRow = 2;
				break;
			case BR:
				selectedCol = 2;
				selectedRow = 2;
				break;

			case ML:
				selectedCol = 0;
				selectedRow = 1;
				break;
			case MM:
				selectedCol = 1;
				selectedRow = 1;
				break;
			case MR:
				selectedCol = 2;
				selectedRow = 1;
				break;

			case TL:
				selectedCol = 0;
				selectedRow = 0;
				break;
			case TM:
				selectedCol = 1;
				selectedRow = 0;
				break;
			case TR:
				selectedCol = 2;
				selectedRow = 0;
				break;

			// UNKNOWN lands here and sets column and row to 3, outside the grid, so paintComponent
			// fills past the right and bottom edges and no cell shows as selected.
			default:
				selectedCol = 3;
				selectedRow = 3;
				break;
		}

		// The hover cell follows the new selection, so no separate hover shade is painted until
		// the mouse moves again.
		hoverCol = selectedCol;
		hoverRow = selectedRow;
	}
}
