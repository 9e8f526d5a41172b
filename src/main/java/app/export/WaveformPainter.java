/*
 * Draws loading progress straight onto the canvas sink's current graphics. This is not a repaint,
 * so the next full repaint erases it.
 */
package app.export;

import app.ui.ColorPalette;

import java.awt.Graphics;

import org.daltanix.main.CanvasHost;

final class WaveformPainter implements Runnable{

	private WaveformLoader owner;

	WaveformPainter(WaveformLoader owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// thin loading stripe along the top edge of the canvas
		Graphics g = CanvasHost.getInstance().getSink().getGraphics();
		// The stripe's width is the loader's progress fraction times the canvas width, rounded.
		// For example, 0.25 × 800 gives 200 pixels.
		final int x = Math.round(this.owner.progress * CanvasHost.getInstance().getSink().getWidth());
		g.setColor(ColorPalette.accent);
		g.fillRect(0, 0, x, 2);
	}
}
