/*
 * Confirms the MKV mux dialog on a mouse click: it sets the result to OK, then disposes the
 * dialog.
 */
package app.audio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

final class MuxButtonListener extends MouseAdapter {
	private MkvMuxDialog dialog;

	MuxButtonListener(MkvMuxDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		// The result is set before dispose so that it is already in place when the modal dialog's
		// caller resumes.
		dialog.result = JOptionPane.OK_OPTION;
		dialog.dispose();
	}
}
