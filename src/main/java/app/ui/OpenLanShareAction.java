/*
 * Opens a new LanShareDialog and disposes the test tools dialog that launched it, creating a fresh
 * dialog per click.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenLanShareAction implements ActionListener {

	OpenLanShareAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		new LanShareDialog().setVisible(true);
		mainFrame.dispose();
	}

	private TestToolsDialog mainFrame;

}
