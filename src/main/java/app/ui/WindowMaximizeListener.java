/*
 * Each click toggles the main frame between its normal size and maximized in both directions.
 */
package app.ui;

import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.daltanix.main.DaltaNix;

final class WindowMaximizeListener extends MouseAdapter {
	private WindowControlPanel owner;

	WindowMaximizeListener(WindowControlPanel panel) {
		owner = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		// Any state other than NORMAL, including iconified or maximized in one direction, switches
		// back to NORMAL.
		if (DaltaNix.mainFrame.getExtendedState() == Frame.NORMAL)
			DaltaNix.mainFrame.setExtendedState(Frame.MAXIMIZED_BOTH);
		else
			DaltaNix.mainFrame.setExtendedState(Frame.NORMAL);
	}
}
