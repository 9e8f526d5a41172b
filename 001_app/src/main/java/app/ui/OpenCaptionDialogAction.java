package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the caption fetch dialog, then closes the settings dialog.
 */
final class OpenCaptionDialogAction implements ActionListener {

	OpenCaptionDialogAction(SettingsDialog dialog) {
		mainFrame = dialog;
	}

	private SettingsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new CaptionFetchDialog().setVisible(true);
		mainFrame.dispose();
	}

}
