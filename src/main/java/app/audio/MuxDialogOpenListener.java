/*
 * Loads the media information into the export dialog when its window is first opened.
 */
package app.audio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MuxDialogOpenListener extends WindowAdapter {
	private ExportDialog options;

	MuxDialogOpenListener(ExportDialog options) {
		this.options = options;
	}

	@Override
	public final void windowOpened(WindowEvent e) {
		ExportDialog.loadMediaInfo(options);
	}
}
