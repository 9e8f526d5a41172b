/*
 * Minimizes DaltaNix.mainFrame on any mouse click on the attached control, whatever the button or
 * click count.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

import org.daltanix.main.DaltaNix;

final class WindowMinimizeListener extends MouseAdapter {
	private WindowControlPanel owner;

	WindowMinimizeListener(WindowControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		DaltaNix.mainFrame.setExtendedState(JFrame.ICONIFIED);
	}
}
