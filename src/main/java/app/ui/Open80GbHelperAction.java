package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the big file helper dialog, then closes the test tools dialog.
 */
final class Open80GbHelperAction implements ActionListener {

	Open80GbHelperAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		// The tools dialog is disposed only after setVisible on the new dialog returns.
		new BigFileHelperDialog().setVisible(true);
		mainFrame.dispose();
	}

}
