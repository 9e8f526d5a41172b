/*
 * Fills its area with the darkest background colour, then passes the graphics and current width to
 * the stitch dialog to draw the snapshots.
 */
package app.audio;

import java.awt.Graphics;

import javax.swing.JPanel;

import app.ui.ColorPalette;

final class PreviewCanvasPanel extends JPanel {

	private StitchDialog owner;

	PreviewCanvasPanel(StitchDialog owner) {
		this.owner = owner;
	}

	@Override
	protected final void paintComponent(Graphics g) {
		g.setColor(ColorPalette.bgDarkest);
		g.fillRect(0, 0, getWidth(), getHeight());
		owner.paintSnapshots(g, getWidth());
	}

}
