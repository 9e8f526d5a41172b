/*
 * Disposes the settings dialog without touching its quality field, so getQuality keeps returning
 * 2.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
	private AudioSettingsDialog owner;
	
	CancelListener(AudioSettingsDialog o) {
		owner = o;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.dispose();
	}

}
