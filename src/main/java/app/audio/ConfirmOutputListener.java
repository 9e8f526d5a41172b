/*
 * Marks the settings as confirmed by setting the dialog's quality to 0 before disposing it, so the
 * caller sees 0 from getQuality.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmOutputListener implements ActionListener {
	private AudioSettingsDialog owner;
	
	ConfirmOutputListener(AudioSettingsDialog o) {
		owner = o;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.quality = 0;
		owner.dispose();
	}

}
