/*
 * Draws a dial like AngleDial but holds a long value, offers three colour modes and centres its
 * text with a suffix. The shown value is degrees plus dragDelta; the two handlers update it only
 * when the dial is built with interactive true, and otherwise the value changes only through
 * setDegrees. No bounds are applied, so drags can move the value anywhere.
 */
package app.subtitle2;

import app.ui.ColorPalette;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.font.FontManager;

public final class RotaryDial extends JComponent {

	// 字段
	long degrees = 0;
	private boolean showText = true;
	boolean resetOnRelease = false;

	// 外观与尺寸
	private int margin = 5;
	private int colorMode = 1;
	private String suffix = "";
	private final Color blueColor = new Color(53, 153, 218, 80);
	private final Color redColor = new Color(255, 60, 40, 90);
	private final Color greenColor = new Color(40, 240, 0, 100);

	// 鼠标交互字段
	int pressX, pressY, dragX, dragY;
	int dragDelta = 0;

	public RotaryDial(boolean interactive) {
		if (interactive) {
			this.addMouseListener(new RotaryDialPressHandler(this));
			this.addMouseMotionListener(new RotaryDialDragHandler(this));
		}
	}

	public final void setDegrees(long degrees) {
		this.degrees = degrees;
		// Queues the repaint on the event dispatch thread instead of repainting immediately.
		SwingUtilities.invokeLater(new RepaintTask(this));
	}

	public final long getDegrees() {
		return this.degrees + this.dragDelta;
	}

	public final void clearReset(boolean b) {
		this.resetOnRelease = false;
	}

	@Override
	protected final void paintComponent(Graphics g1) {
		super.paintComponent(g1);
		Graphics2D g = (Graphics2D) g1;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(ColorPalette.bgDark);
		g.fillOval(this.margin, this.margin, this.getWidth() - this.margin * 2, this.getHeight() - this.margin * 2);
		// Any other mode leaves the colour at bgDark, so the rings and the slice blend into the
		// background.
		switch (this.colorMode) {
			case 1:
				g.setColor(this.blueColor);
				break;
			case 2:
				g.setColor(redColor);
				break;
			case 3:
				g.setColor(greenColor);
				break;
		}

		// Adds one extra translucent inner fill per full turn, capped at five; 1900 degrees gives
		// five.
		long delta = Math.abs(this.degrees + dragDelta) / 360;
		if (delta >= 5L) {
			delta = 5L;
		}

		if (delta >= 1L) {
			for (int i = 0; i < delta; i++) {
				g.fillOval(this.margin * 3, this.margin * 3, this.getWidth() - this.margin * 6, this.getHeight() - this.margin * 6);
			}
		}

		// The slice starts at twelve o'clock and sweeps clockwise for positive values; 725 shows a
		// 5 degree slice.
		g.fillArc(this.margin, this.margin, this.getWidth() - this.margin * 2, this.getHeight() - this.margin * 2, 90, (int) -((degrees + dragDelta) % 360L));
		if (this.showText) {
			String displayText = degrees + dragDelta + suffix;
			g.setColor(ColorPalette.textStrong);
			g.setFont(FontManager.sans12);
			FontMetrics fm = g.getFontMetrics();
			Rectangle2D bounds = fm.getStringBounds(displayText, g);
			// Centres the text horizontally from its measured width and places the baseline 13
			// pixels below the middle.
			int i = (int) ((this.getWidth() - bounds.getWidth()) / 2.0d);
			g.drawString(displayText, i + 1, this.getHeight() / 2 + 13);
		}
		g.dispose();
	}

	public final void setColorMode(int mode) {
		this.colorMode = mode;
	}

	public final void hideText(boolean mode) {
		this.showText = false;
	}

	public final void setSuffix(String text) {
		this.suffix = text;
	}

}
