/*
 * Opens a new DebugWindow and disposes the test tools dialog; a new window is created on every
 * click.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.debug.DebugWindow;

final class OpenDebugWindowAction implements ActionListener {

	OpenDebugWindowAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new DebugWindow().setVisible(true);
		mainFrame.dispose();
	}

}
