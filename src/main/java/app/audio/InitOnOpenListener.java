/*
 * Calls TranscodeSettingsDialog.loadMediaInfo the first time the dialog window opens, so the
 * loading runs once the window is shown.
 */
package app.audio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class InitOnOpenListener extends WindowAdapter {

	private TranscodeSettingsDialog owner;

	InitOnOpenListener(TranscodeSettingsDialog owner) {
		this.owner = owner;
	}

	public final void windowOpened(WindowEvent arg0) {
		TranscodeSettingsDialog.loadMediaInfo(owner);
	}

}
