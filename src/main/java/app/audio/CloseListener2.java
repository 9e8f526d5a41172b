/*
 * Disposes the transcode settings dialog on any action event without setting its status, unlike
 * the confirm listener.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener2 implements ActionListener {

	private TranscodeSettingsDialog owner;

	CloseListener2(TranscodeSettingsDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent arg0) {
		owner.dispose();
	}

}
