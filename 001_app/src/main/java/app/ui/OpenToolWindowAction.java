package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.tool.ToolWindow;

/**
 * Opens a new tool window each time, then closes the settings dialog.
 */
final class OpenToolWindowAction implements ActionListener {

	OpenToolWindowAction(SettingsDialog dialog) {
		mainFrame = dialog;
	}

	private SettingsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		ToolWindow toolWindow = new ToolWindow();
		toolWindow.setVisible(true);
		mainFrame.dispose();
	}

}
