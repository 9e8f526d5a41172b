/*
 * Closes the adjustment dialog without restoring anything, so the times already applied to the
 * timeline stay in place.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkButtonListener implements ActionListener {
	private SettingsDialog2 owner;

	OkButtonListener(SettingsDialog2 dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		owner.dispose();
	}
}
