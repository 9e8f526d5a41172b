/*
 * Unlocks the track layout through the TrackLayout singleton, then closes the test tools dialog
 * that owns the button.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import Settings.TrackLayout;

final class DisableSettingAction implements ActionListener {

	DisableSettingAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		TrackLayout.getInstance().setLocked(false);
		mainFrame.dispose();
	}

}
