/*
 * Paints the selected snapshot stretched to fill the panel, then shades equal bands at the top and
 * bottom to preview the crop.
 */
package app.audio;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

import app.ui.ColorPalette;

final class PreviewPanel extends JPanel {

	private StitchDialog owner;

	PreviewPanel(StitchDialog owner) {
		this.owner = owner;
	}

	@Override
	protected final void paintComponent(Graphics g) {
		g.setColor(ColorPalette.bgDarkest);
		g.fillRect(0, 0, getWidth(), getHeight());

		if (!owner.snapshots.isEmpty())
			if (owner.snapshotList.getSelectedIndex() != -1) {
				Image imageToDraw = owner.snapshots.get(owner.snapshotList.getSelectedIndex()).getImage();
				g.drawImage(imageToDraw, 0, 0, getWidth(), getHeight(), null);
			}

		g.setColor(ColorPalette.shadowMedium);
		// Each band is the panel height times cropRatio, so a 400 px panel at 0.10 gets 40 px
		// bands at the top and the bottom.
		int cropHeight = (int) (getHeight() * owner.cropRatio);
		g.fillRect(0, 0, getWidth(), cropHeight);
		g.fillRect(0, getHeight() - cropHeight, getWidth(), cropHeight);
	}

}
