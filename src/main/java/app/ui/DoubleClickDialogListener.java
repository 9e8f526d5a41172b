/*
 * Opens a new SettingsDialog on each double click of the component it is attached to, which is the
 * logo in MainWindow; the stored frame is never read.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickDialogListener extends MouseAdapter {
	private MainWindow frame;

	DoubleClickDialogListener(MainWindow frame) {
		this.frame = frame;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			new SettingsDialog().setVisible(true);
		}
	}
}
