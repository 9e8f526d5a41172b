/*
 * Enables the audio bitrate spinner and its kbps label when the AAC radio button becomes selected;
 * WavSelectListener disables them again.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AacSelectListener implements ItemListener {
	private VideoParamsDialog vpDialog;
	
	AacSelectListener(VideoParamsDialog dialog) {
		this.vpDialog = dialog;
	}

	@Override
	public final void itemStateChanged(final ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			vpDialog.bitrateSpinner.setEnabled(true);
			vpDialog.kbpsLabel.setEnabled(true);
		}
	}

}
