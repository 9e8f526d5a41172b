package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CancelMouseListener extends MouseAdapter {
	private SubtitleEditDialog dialog;

	/**
	 * Ciptakan {@code CancelMouseListener} untuk {@link SubtitleEditDialog}
	 * tertentu.
	 * 
	 * @param dialog
	 *            Dialog yang teksnya akan disunting.
	 */
	CancelMouseListener(final SubtitleEditDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void mouseReleased(final MouseEvent e) {
		// Closes without calling updateTextAsync, so the typed text is dropped.
		dialog.dispose();
	}
}
