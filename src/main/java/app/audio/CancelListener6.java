/*
 * Disposes the given ExportDialog when the action fires, e.g. when its cancel button is clicked.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener6 implements ActionListener {
	private ExportDialog options;

	CancelListener6(ExportDialog options) {
		this.options = options;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		options.dispose();
	}
}
