/*
 * Reruns MainWindow.relayout on every resize event, so the absolute bounds follow the new frame
 * size.
 */
package app.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class WindowResizeListener extends ComponentAdapter {

	private MainWindow frame;

	WindowResizeListener(MainWindow frame) {
		this.frame = frame;
	}

	@Override
	public final void componentResized(ComponentEvent e) {
		super.componentResized(e);
		frame.relayout();
	}
}
