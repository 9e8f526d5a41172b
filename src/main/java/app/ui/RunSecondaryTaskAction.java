/*
 * Starts a new MovExporter with start(), then disposes the test tools dialog that launched it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.MovExporter;

final class RunSecondaryTaskAction implements ActionListener {

	RunSecondaryTaskAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new MovExporter().start();
		mainFrame.dispose();
	}

}
