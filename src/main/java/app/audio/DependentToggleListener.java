/*
 * Greys out the sample-rate spinner and its unit label while the watched item is selected, and
 * re-enables both when it is cleared.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DependentToggleListener implements ItemListener {

	private TranscodeSettingsDialog owner;

	DependentToggleListener(TranscodeSettingsDialog owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			owner.sampleRateSpinner.setEnabled(false);
			owner.sampleRateUnitLabel.setEnabled(false);
		} else {
			owner.sampleRateSpinner.setEnabled(true);
			owner.sampleRateUnitLabel.setEnabled(true);
		}
	}

}
