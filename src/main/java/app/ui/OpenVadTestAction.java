/*
 * Bound to a SettingsDialog: opens a new VadTestDialog, then disposes the settings dialog that
 * launched it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenVadTestAction implements ActionListener {

	OpenVadTestAction(SettingsDialog dialog) {
		mainFrame = dialog;
	}

	private SettingsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new VadTestDialog().setVisible(true);
		mainFrame.dispose();
	}

}
