package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the effect editor dialog, then closes the test tools dialog.
 */
final class OpenEffectEditorAction implements ActionListener {

	OpenEffectEditorAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		new EffectEditorDialog().setVisible(true);
		// The tools dialog closes after the editor is shown, not before.
		mainFrame.dispose();
	}

}
