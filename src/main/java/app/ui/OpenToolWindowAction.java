/*
 * Creates and shows a new ConverterFrame, then disposes the test tools dialog; the action keeps no
 * reference to the frame.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.lrc.ConverterFrame;

final class OpenToolWindowAction implements ActionListener {

	OpenToolWindowAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		ConverterFrame toolWindow = new ConverterFrame();
		toolWindow.setVisible(true);
		mainFrame.dispose();
	}

}
