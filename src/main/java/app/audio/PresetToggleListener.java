/*
 * Freezes the transcode dialog's audio settings while the watched item is selected: the codec
 * radios and bitrate controls are disabled, and both keep checkboxes are forced on and locked.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PresetToggleListener implements ItemListener {

	private TranscodeSettingsDialog owner;

	PresetToggleListener(TranscodeSettingsDialog owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			owner.aacRadio.setEnabled(false);
			owner.mp3Radio.setEnabled(false);
			owner.audioBitrateSpinner.setEnabled(false);
			owner.audioBitrateUnitLabel.setEnabled(false);
			owner.keepSampleRateCheckBox.setSelected(true);
			owner.keepSampleRateCheckBox.setEnabled(false);
			owner.keepChannelCheckBox.setSelected(true);
			owner.keepChannelCheckBox.setEnabled(false);
		} else {
			owner.aacRadio.setEnabled(true);
			owner.mp3Radio.setEnabled(true);
			owner.audioBitrateSpinner.setEnabled(true);
			owner.audioBitrateUnitLabel.setEnabled(true);
			owner.keepSampleRateCheckBox.setEnabled(true);
			owner.keepChannelCheckBox.setEnabled(true);
		}
	}

}
