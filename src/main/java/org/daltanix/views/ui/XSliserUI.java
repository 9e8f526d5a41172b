/*
 * Draws sliders with a round thumb, an off-white fill and an accent outline, over a 2-pixel gray
 * track line. Thumb size comes from thumbRect and line placement from trackRect and focusRect,
 * both laid out by BasicSliderUI before painting.
 */
package org.daltanix.views.ui;

import app.ui.ColorPalette;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

public class XSliserUI extends BasicSliderUI {

	public XSliserUI(final JSlider b) {
		super(b);
	}

	@Override
    public void paintThumb(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(ColorPalette.offWhite);
        if (slider.getOrientation() == JSlider.VERTICAL) {
        	// Diameter follows thumb height and is shifted 5 pixels right; the -1 keeps the
        	// outline inside the thumb rectangle.
        	g2.fillOval(thumbRect.x + 5, thumbRect.y, thumbRect.height - 1,
        			thumbRect.height - 1);
        	g2.setColor(ColorPalette.accent);
        	g2.drawOval(thumbRect.x + 5, thumbRect.y, thumbRect.height - 1,
        			thumbRect.height - 1);
        } else {
            // Horizontal thumbs use the width as diameter and move 5 pixels down instead.
            g2.fillOval(thumbRect.x, thumbRect.y + 5, thumbRect.width - 1, thumbRect.width - 1);
            g2.setColor(ColorPalette.accent);
            g2.drawOval(thumbRect.x, thumbRect.y + 5, thumbRect.width - 1, thumbRect.width - 1);
        }

    }

	@Override
    public void paintTrack(Graphics g) {
        g.setColor(ColorPalette.gray100);
        if (slider.getOrientation() == JSlider.VERTICAL) {
        	g.fillRect(trackRect.width / 2 + 2, trackRect.y, 2, trackRect.height);
        } else {
        	// For a focus rectangle 20 pixels high the line starts at y = 10 - 1 = 9 and covers
        	// rows 9 and 10.
        	g.fillRect(trackRect.x, focusRect.height / 2 - 1, trackRect.width, 2);
        }
    }
}
