/*
 * Closes the transcode settings dialog with an OK status only when its size check passes; on
 * failure the dialog stays open and the status is untouched.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ConfirmAndCloseListener implements ActionListener {

	private TranscodeSettingsDialog owner;

	ConfirmAndCloseListener(TranscodeSettingsDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent arg0) {
		if (TranscodeSettingsDialog.validateSize(owner)) {
			TranscodeSettingsDialog.setStatus(owner, JOptionPane.OK_OPTION);
			owner.dispose();
		}
	}

}
