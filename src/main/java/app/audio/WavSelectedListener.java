/*
 * Greys out the bitrate spinner and kbps label when WAV becomes selected, the counterpart of
 * AacSelectedListener, which turns them back on.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class WavSelectedListener implements ItemListener {

	private ExportSettingsDialog owner;

	WavSelectedListener(ExportSettingsDialog owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			owner.bitrateSpinner.setEnabled(false);
			owner.kbpsLabel.setEnabled(false);
		}
	}

}
