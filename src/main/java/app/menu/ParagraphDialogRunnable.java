/*
 * Runs on the event thread when ShowParagraphListener queues it, and shows a new
 * SubtitleInsertDialog that is made always-on-top only after setVisible has been called.
 */
package app.menu;

import app.ui.SubtitleInsertDialog;

final class ParagraphDialogRunnable implements Runnable {
	private final ShowParagraphListener showParagraphListener;

	ParagraphDialogRunnable(ShowParagraphListener showParagraphListener) {
		this.showParagraphListener = showParagraphListener;
	}

	@Override
	public final void run() {
		SubtitleInsertDialog subtitleInsertDialog = new SubtitleInsertDialog();
		subtitleInsertDialog.setVisible(true);
		subtitleInsertDialog.setAlwaysOnTop(true);
	}
}
