/*
 * Paints a preview of one AssStyle: a swatch built from its back, outline and primary colours,
 * followed by the style name. In detailed mode it also shows the font size and localized font
 * name. The setters only store the style and the detail flag and do not repaint, so the caller
 * decides when new values appear. Swatch geometry follows the component height, so the 40-pixel
 * preferred height gives 20-pixel shapes.
 */
package app.subtitle2;

import app.ass.AssStyle;
import app.ffmpeg.FfmpegLocator;
import app.ui.ColorPalette;
import ui.font.FontManager;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Komponen penampil {@code AssStyle}.
 * 
 *
 */
public class ItemCell extends JComponent {

	private AssStyle entry = null;
	private static final Dimension PREFERRED_SIZE = new Dimension(200, 40);
	private boolean detailed = false;

	/**
	 * Ciptakan {@code ItemCell} baru.
	 */
	public ItemCell() {
		super();
		this.setPreferredSize(PREFERRED_SIZE);
	}

	@Override
	protected void paintComponent(final Graphics g) {
		super.paintComponent(g);

		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// background
		if (detailed) {
			g2d.setColor(ColorPalette.paleMist);
			g2d.fillRect(0, 0, this.getWidth(), this.getHeight());
			g2d.setColor(ColorPalette.gray60);
			g2d.fillRect(0, 0, this.getHeight(), this.getHeight());
		}

		if (entry != null) {
			g2d.setColor(FfmpegLocator.parseAssColour(entry.getBackColour()));

			// Border style 3 draws the back and outline as squares; any other value draws circles.
			// The back shape sits at 13,13, three pixels right of and below the outline at 10,10.
			// For squares, the 21x21 outline at height 40 is filled over a 20x20 back, leaving a
			// 2-pixel strip of back colour at the right and bottom.
			if (entry.getBorderStyle() == 3) {
				g2d.fillRect(13, 13, this.getHeight() - 20, this.getHeight() - 20);
			} else {
				g2d.fillOval(13, 13, this.getHeight() - 20, this.getHeight() - 20);
			}

			g2d.setColor(FfmpegLocator.parseAssColour(entry.getOutlineColour()));
			if (entry.getBorderStyle() == 3) {
				g2d.fillRect(10, 10, (this.getHeight() - 20) + 1, (this.getHeight() - 20) + 1);
			} else {
				g2d.setStroke(new BasicStroke(2));
				g2d.drawOval(10, 10, this.getHeight() - 20, this.getHeight() - 20);
			}

			// The primary colour is always a circle, 16x16 at 12,12 for height 40, painted over
			// both the back and the outline shapes.
			g2d.setColor(FfmpegLocator.parseAssColour(entry.getPrimaryColour()));
			g2d.fillOval(12, 12, this.getHeight() - 20 - 4, this.getHeight() - 20 - 4);

			g2d.setFont(FontManager.sans16);
			g2d.setColor(ColorPalette.textMedium);
			// The name starts 5 pixels past the swatch area, whose width equals the height, with
			// its baseline 5 pixels below the middle; the detailed line sits on height - 1.
			g2d.drawString(entry.getName(), this.getHeight() + 5, (this.getHeight() / 2) + 5);

			if (detailed) {
				g2d.setFont(FontManager.sans12);
				g2d.setColor(ColorPalette.gray120);
				g2d.drawString(String.format("%d pt,%s", entry.getFontSize(), FontManager.localize(entry.getFontName())), this.getHeight() + 5, this.getHeight() - 1);
			}
		}

	}

	/**
	 * Tetapkan data {@code AssStyle} yang bakal ditunjukkan. Tunjuk {@code null}
	 * bila tak mau ada yang ditunjukkan.
	 * 
	 * @param entry
	 *            Entri style.
	 */
	public final void setEntry(final AssStyle entry) {
		this.entry = entry;
	}

	/**
	 * Tetapkan tampilan rinci. Defaultnya {@code false}.
	 * 
	 * @param detailed
	 *            Status rinci, true jika seluruh informasi mau ditunjukkan.
	 */
	public final void setDetailed(final boolean detailed) {
		this.detailed = detailed;
	}

}
