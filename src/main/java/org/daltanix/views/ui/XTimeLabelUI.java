/*
 * Paints label text normally, then draws a dotted underline beneath it.
 */
package org.daltanix.views.ui;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

public class XTimeLabelUI extends BasicLabelUI {
	/**
	 * 0.7 pixel on, 3.3 off: one dot every 4 pixels.
	 */
	private float[] dashPattern = {0.7f,3.3f};
    private BasicStroke dashStroke = new BasicStroke(1,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER,1.0f, dashPattern, 0.0f);

	@Override
	protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY) {
		super.paintEnabledText(l, g, s, textX, textY);
		Graphics2D g2 = (Graphics2D) g;
		g2.setStroke(dashStroke);
		// Runs 2 pixels below the baseline, from just after textX to textX plus the label's full
		// width.
		g2.drawLine(textX + 1, textY + 2, textX + l.getWidth(), textY + 2);
	}

}
