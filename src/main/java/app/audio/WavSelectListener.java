/*
 * Disables the audio bitrate spinner and its kbps label whenever the WAV button becomes selected;
 * AacSelectListener enables them again for AAC.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class WavSelectListener implements ItemListener {
	private VideoParamsDialog dialog;

	WavSelectListener(VideoParamsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			dialog.bitrateSpinner.setEnabled(false);
			dialog.kbpsLabel.setEnabled(false);
		}
	}
}
