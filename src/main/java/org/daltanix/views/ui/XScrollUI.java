/*
 * Styles scroll bars with zero-sized arrow buttons, a dark filled track and a rounded antialiased
 * thumb. TimelineScrollUI extends it and relies on incrButton and scrollbar as set up by
 * BasicScrollBarUI. The increase and decrease buttons are built the same way, so the track and
 * thumb fill the whole bar.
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

public class XScrollUI extends BasicScrollBarUI {
	/**
	 * Shared zero size for preferred, minimum and maximum, so layout gives the arrows no room.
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

    @Override
    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
        g.setColor(ColorPalette.bgDark);
        if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
        	// Offsetting by the increase button's size stays correct if the buttons are ever given
        	// a size; with zero-sized buttons the offset is 0.
        	g.fillRect(0, incrButton.getHeight(), trackBounds.width, trackBounds.height);
        }
        if (scrollbar.getOrientation() == JScrollBar.HORIZONTAL) {
        	// The extra 100 pixels carry the fill past the track's reported width.
        	g.fillRect(incrButton.getWidth(), 0, trackBounds.width + 100, trackBounds.height);
        }
    }

    @Override
    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
        g.translate(thumbBounds.x, thumbBounds.y);
        g.setColor(ColorPalette.steelStrong);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
        	// Inset 3 pixels on each side across the bar with 10-pixel arcs; a 14-pixel-wide
        	// vertical thumb is filled 8 pixels wide.
        	g2.fillRoundRect(3, 1, thumbBounds.width - 6, thumbBounds.height - 2, 10, 10);
        }
        if (scrollbar.getOrientation() == JScrollBar.HORIZONTAL) {
            g2.fillRoundRect(1, 3, thumbBounds.width - 2, thumbBounds.height - 6, 10, 10);
        }
    }
}
