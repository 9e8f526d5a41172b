/*
 * Cancels the timeline adjustment: every captured subtitle gets its original times back, and then
 * the dialog closes.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener3 implements ActionListener {
	private SettingsDialog2 owner;

	CancelButtonListener3(SettingsDialog2 dialog) {
		owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		SettingsDialog2.restoreOriginal(owner);
		owner.dispose();
	}
}
