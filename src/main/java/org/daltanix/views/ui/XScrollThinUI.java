/*
 * Gives scroll bars a thin look: both arrow buttons are zero-sized, the track is left unpainted,
 * and the thumb is an antialiased rounded rectangle inset on the narrow side. It differs from
 * XScrollUI by its paler colour, smaller insets and tighter corners.
 */
package org.daltanix.views.ui;

import app.ui.ColorPalette;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicScrollBarUI;

public class XScrollThinUI extends BasicScrollBarUI {
	/**
	 * Shared by every instance and every button; zero in all three size hints means the arrows
	 * take no space.
	 */
	private static Dimension buttonSize = new Dimension(0, 0);

    @Override
    protected JButton createIncreaseButton(int orientation) {
        JButton b = new JButton();
        b.setFocusable(false);
        b.setPreferredSize(buttonSize);
        b.setMinimumSize(buttonSize);
        b.setMaximumSize(buttonSize);
        return b;
    }

    @Override
    protected JButton createDecreaseButton(int orientation) {
        JButton b = new JButton();
        b.setFocusable(false);
        b.setPreferredSize(buttonSize);
        b.setMinimumSize(buttonSize);
        b.setMaximumSize(buttonSize);
        return b;
    }

    /**
     * Empty so the area behind the thumb shows through.
     */
    @Override
    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
    }

    @Override
    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
        g.translate(thumbBounds.x, thumbBounds.y);
        g.setColor(ColorPalette.steel);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Inset 2 pixels on each side across the bar and 1 pixel along it, with 6-pixel corner
        // arcs; for a 12-pixel-wide vertical thumb the fill is 8 pixels wide.
        if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
        	g2.fillRoundRect(2, 1, thumbBounds.width - 4, thumbBounds.height - 2, 6, 6);
        }
        if (scrollbar.getOrientation() == JScrollBar.HORIZONTAL) {
            g2.fillRoundRect(1, 2, thumbBounds.width - 2, thumbBounds.height - 4, 6, 6);
        }
    }
}
