/*
 * Enables the bitrate spinner and its kbps label while the MP3 button is selected, and disables
 * both when it is deselected because WAV was chosen in its button group.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BitrateToggleListener implements ItemListener {
	private AudioSettingsDialog owner;
	
	BitrateToggleListener(AudioSettingsDialog o) {
		owner = o;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			owner.bitrateSpinner.setEnabled(true);
			owner.kbpsLabel.setEnabled(true);
		} else {
			owner.bitrateSpinner.setEnabled(false);
			owner.kbpsLabel.setEnabled(false);
		}

	}

}
