/*
 * Handles the insert-paragraph item by queuing a ParagraphDialogRunnable with invokeLater, so the
 * SubtitleInsertDialog is built on the event thread after this event has finished.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class ShowParagraphListener implements
	ActionListener {
	private final MenuLabel menuLabel;

	ShowParagraphListener(MenuLabel menuLabel) {
		this.menuLabel = menuLabel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ParagraphDialogRunnable(this));
	}
}
