/*
 * Builds a new AboutDialog on every run and shows it, so no dialog instance is kept from one click
 * to the next.
 */
package app.menu;

import app.ui.AboutDialog;

final class AboutDialogRunnable implements Runnable {
	private final AboutAction aboutAction;

	AboutDialogRunnable(AboutAction aboutAction) {
		this.aboutAction = aboutAction;
	}

	@Override
	public final void run() {
		new AboutDialog().setVisible(true);
	}
}
