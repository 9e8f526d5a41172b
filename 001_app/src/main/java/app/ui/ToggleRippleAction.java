package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.AppState;

final class ToggleRippleAction implements ActionListener {

	ToggleRippleAction(SettingsDialog dialog) {
		mainFrame = dialog;
	}

	private SettingsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Flips the shared ripple flag, then shows the new value in a toast.
		AppState.getInstance().setRippleAllowed(!AppState.getInstance().isRippleAllowed());
		ToastDialog.show("Allow ripple: " + AppState.getInstance().isRippleAllowed());
		mainFrame.dispose();
	}

}
