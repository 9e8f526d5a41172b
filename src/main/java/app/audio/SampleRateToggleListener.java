/*
 * Disables the sample-rate spinner and Hz label while the keep-sample-rate box is checked and
 * enables them when it is cleared; the dialog's constructor fires it once by checking the box.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SampleRateToggleListener implements ItemListener {
	private AudioSettingsDialog owner;
	
	SampleRateToggleListener(AudioSettingsDialog o) {
		owner = o;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			owner.sampleRateSpinner.setEnabled(false);
			owner.hzLabel.setEnabled(false);
		} else {
			owner.sampleRateSpinner.setEnabled(true);
			owner.hzLabel.setEnabled(true);
		}
	}

}
