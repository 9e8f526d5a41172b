/*
 * Flips the application's ripple flag, reports the new value in a toast, then closes the test
 * tools dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.AppState;

final class ToggleRippleAction implements ActionListener {

	ToggleRippleAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		AppState.getInstance().setRipple(!AppState.getInstance().isRipple());
		// Reads the flag back after setting it, so the toast shows the value now in effect.
		ToastDialog.show("Allow ripple: " + AppState.getInstance().isRipple());
		mainFrame.dispose();
	}

}
