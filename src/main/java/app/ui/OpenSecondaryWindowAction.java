package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a new main panel, then closes the settings dialog.
 */
final class OpenSecondaryWindowAction implements ActionListener {

	OpenSecondaryWindowAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new EffectEditorDialog().setVisible(true);
		mainFrame.dispose();
	}

}
