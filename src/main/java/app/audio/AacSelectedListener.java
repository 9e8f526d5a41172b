/*
 * Turns the bitrate spinner and its kbps label on when the AAC radio button becomes selected; the
 * WAV listener turns them back off.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AacSelectedListener implements ItemListener {

	private ExportSettingsDialog owner;

	AacSelectedListener(ExportSettingsDialog owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			owner.bitrateSpinner.setEnabled(true);
			owner.kbpsLabel.setEnabled(true);
		}
	}

}
