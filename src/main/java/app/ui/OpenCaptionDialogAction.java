/*
 * Opens a new CaptionFetchDialog, then disposes the test tools dialog; each click builds a fresh
 * caption dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenCaptionDialogAction implements ActionListener {

	OpenCaptionDialogAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new CaptionFetchDialog().setVisible(true);
		mainFrame.dispose();
	}

}
