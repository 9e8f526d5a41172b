/*
 * Draws a circular dial that shows an integer angle as a pie slice and takes edits from its two
 * mouse handlers. The shown value is degrees plus dragDelta: each drag event rewrites dragDelta,
 * and release folds it into degrees, so a drag is previewed before it is committed.
 */
package app.subtitle2;

import app.ui.ColorPalette;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public final class AngleDial extends JComponent {

	int degrees = 0;
	int defaultDegrees = 0;
	int minDegrees = Integer.MIN_VALUE;
	int maxDegrees = Integer.MAX_VALUE;
	boolean resetOnRelease = false;

	private int mode = 0;
	private boolean showLabel = true;
	/**
	 * 标签上显示的数值（如轨道高度像素）；为 null 时显示角度。
	 */
	private String displayText = null;

	private int inset = 5;
	private int colorIndex = 1;
	private Color fillColor = new Color(0, 200, 255, 60);
	private Color accentColor = new Color(255, 60, 40, 90);

	int pressX, pressY, dragX, dragY;
	/**
	 * Clamped offset of the drag in progress; zero when no drag is under way.
	 */
	int dragDelta = 0;

	public AngleDial() {
		addMouseListener(new AngleDialPressHandler(this));
		addMouseMotionListener(new AngleDialDragHandler(this));
	}

	public final void setDegrees(int degrees) {
		this.degrees = degrees;
		repaint();
	}

	public final int getDegrees() {
		// Includes any uncommitted drag offset, so callers see the value being previewed.
		return this.degrees + this.dragDelta;
	}

	@Override
	protected final void paintComponent(Graphics g1) {
		super.paintComponent(g1);
		Graphics2D g = (Graphics2D) g1;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(ColorPalette.bgDark);
		g.fillOval(this.inset, this.inset, this.getWidth() - this.inset * 2, this.getHeight() - this.inset * 2);
		switch (this.colorIndex) {
			case 1:
				g.setColor(this.fillColor);
				break;
			case 2:
				g.setColor(accentColor);
				break;
		}
		// Each full turn adds one inner fill, up to five. The colour is translucent, so
		// overlapping fills grow more opaque; for example, 800 degrees gives two layers.
		int delta = Math.abs(this.degrees + dragDelta) / 360;
		if (delta >= 5) {
			delta = 5;
		}
		if (delta > 0) {
			for (int i = 0; i < delta; i++) {
				g.fillOval(this.inset * 3, this.inset * 3, this.getWidth() - this.inset * 6, this.getHeight() - this.inset * 6);
			}
		}
		// The slice starts at twelve o'clock, and the negative extent sweeps clockwise for
		// positive values, so 370 draws a 10 degree slice and -90 draws a quarter circle
		// counter-clockwise.
		g.fillArc(this.inset, this.inset, this.getWidth() - this.inset * 2, this.getHeight() - this.inset * 2, 90, -((this.degrees + this.dragDelta) % 360));
		if (this.showLabel) {
			g.setColor(Color.WHITE);
			// After setDisplayValue, this text replaces the angle, since nothing here sets it back
			// to null.
			g.drawString(displayText != null ? displayText : this.degrees + this.dragDelta + "\u00B0", this.getWidth() / 2, this.getHeight() / 2);
		}
		g.dispose();
	}

	public final void setMinToZero(int b) {
		this.minDegrees = 0;
	}

	public final void hideLabel(boolean b) {
		this.showLabel = false;
	}

	public final int getMaxDegrees() {
		return maxDegrees;
	}

	public final void setCompactMode(int i) {
		this.inset = 2;
	}

	public final int getMode() {
		return mode;
	}

	public final void setMaxDegrees(int i) {
		this.maxDegrees = 359;
	}

	public final void setDefaultDegrees(int i) {
		this.defaultDegrees = i;
	}

	public final void setDisplayValue(int value) {
		this.displayText = String.valueOf(value);
		repaint();
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

}
