/*
 * Opens a new ReactionTimeDialog, then disposes the test tools dialog; every click creates another
 * dialog instance.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenReactionTimeAction implements ActionListener {

	OpenReactionTimeAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new ReactionTimeDialog().setVisible(true);
		mainFrame.dispose();
	}

}
