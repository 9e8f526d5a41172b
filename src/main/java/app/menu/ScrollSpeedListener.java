/*
 * Defers the scroll-speed prompt to the event thread with invokeLater, handing itself to
 * ScrollSpeedDialogRunnable.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class ScrollSpeedListener implements
	ActionListener {
	/**
	 * Package-visible because ScrollSpeedDialogRunnable reads it to find the dialog's parent.
	 */
	MenuLabel menuLabel;

	ScrollSpeedListener(MenuLabel menuLabel) {
		this.menuLabel = menuLabel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ScrollSpeedDialogRunnable(this));
	}
}
