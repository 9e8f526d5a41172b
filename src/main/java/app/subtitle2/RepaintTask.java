/*
 * Runnable that repaints a RotaryDial; RotaryDial.setDegrees passes it to
 * SwingUtilities.invokeLater.
 */
package app.subtitle2;

final class RepaintTask implements Runnable {
	private RotaryDial widget;

	RepaintTask(RotaryDial widget) {
		this.widget = widget;
	}

	@Override
	public final void run() {
		this.widget.repaint();
	}
}
