package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SubmitMouseListener extends MouseAdapter {
	private SubtitleEditDialog dialog;

	/**
	 * Ciptakan {@code SubmitMouseListener} untuk {@link SubtitleEditDialog}
	 * tertentu.
	 * 
	 * @param dialog
	 *            Dialog yang teksnya akan disunting.
	 */
	SubmitMouseListener(final SubtitleEditDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void mouseReleased(final MouseEvent e) {
		// Commits the edited text to the subtitle, then closes. This fires on release even if the
		// pointer has left the button.
		dialog.getSubtitle().updateTextAsync(dialog.textField.getText());
		dialog.dispose();
	}
}
