package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DeactivateListener extends WindowAdapter {
	private SubtitleEditDialog dialog;

	/**
	 * Ciptakan {@code DeactivateListener} untuk {@code SubtitleEditDialog}
	 * tertentu.
	 * 
	 * @param dialog
	 *            Dialog yang mau di-handle event-nya bila kehilangan fokus.
	 */
	DeactivateListener(final SubtitleEditDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void windowDeactivated(final WindowEvent e) {
		// Clicking elsewhere closes the dialog and drops the edit, the same as cancel.
		dialog.dispose();
	}

}
