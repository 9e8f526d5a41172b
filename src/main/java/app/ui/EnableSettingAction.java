/*
 * Locks the track layout through the TrackLayout singleton, then closes the test tools dialog;
 * DisableSettingAction reverses it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import Settings.TrackLayout;

final class EnableSettingAction implements ActionListener {

	EnableSettingAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		TrackLayout.getInstance().setLocked(true);
		mainFrame.dispose();
	}

}
