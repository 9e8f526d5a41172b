package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.PreviewDialog;

/**
 * Opens the preview dialog, then closes the test tools dialog.
 */
final class OpenPipePreviewAction implements ActionListener {

	OpenPipePreviewAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		// A new preview dialog is built on every click and shown before the tools dialog closes.
		new PreviewDialog().setVisible(true);
		mainFrame.dispose();
	}

}
