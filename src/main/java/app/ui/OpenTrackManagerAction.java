/*
 * Bound to a SettingsDialog rather than the test tools dialog: opens a new TrackManager, then
 * disposes that settings dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenTrackManagerAction implements ActionListener {

	OpenTrackManagerAction(SettingsDialog dialog) {
		mainFrame = dialog;
	}

	private SettingsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new TrackManager().setVisible(true);
		mainFrame.dispose();
	}

}
