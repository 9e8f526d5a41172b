/*
 * Replaces the default split-pane divider painting with a thin centre line and a small centre
 * square, reading orientation and size from the owning XSplitPanUI.
 */
package org.daltanix.views.ui;

import app.ui.ColorPalette;

import java.awt.Graphics;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

final class SplitPanDivider extends BasicSplitPaneDivider {
	/**
	 * Gap left at each end of the line; shifted left once it doubles to 10 pixels in total.
	 */
	private int inset;

    private XSplitPanUI splitUI;

    SplitPanDivider(XSplitPanUI ui, BasicSplitPaneUI l) {
        super(l);
        inset = 5;
        this.splitUI = ui;
    }

    @Override
    public final void paint(Graphics g) {
        g.setColor(ColorPalette.gray60);
        if (splitUI.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
        	// For a 200-pixel-tall divider the line starts at y=5 and runs 200 - 10 = 190 pixels.
        	g.fillRect(splitUI.getDivider().getWidth() / 2, inset, 1, splitUI.getDivider().getHeight() - (inset << 1));
        } else {
            g.fillRect(inset, splitUI.getDivider().getHeight() / 2, splitUI.getDivider().getWidth() - (inset << 1), 1);
        }
        // A 5x5 square starting 2 pixels before the centre on each axis, so it sits on the centre
        // pixel.
        g.fillRect(getWidth() / 2 - 2, getHeight() / 2 - 2, 5, 5);
    }
}
