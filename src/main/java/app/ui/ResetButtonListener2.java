/*
 * Zeroes both dials and restores each captured subtitle's original times, and the adjustment
 * dialog stays open.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetButtonListener2 implements ActionListener {
	private SettingsDialog2 owner;

	ResetButtonListener2(SettingsDialog2 dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		SettingsDialog2.restoreOriginal(owner);
	}

}
