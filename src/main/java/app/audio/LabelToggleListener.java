/*
 * Disables the frame-rate box while the watched item is selected and enables it again on
 * deselection.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LabelToggleListener implements ItemListener {

	private TranscodeSettingsDialog owner;

	LabelToggleListener(TranscodeSettingsDialog owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED)
			owner.frameRateComboBox.setEnabled(false);
		else
			owner.frameRateComboBox.setEnabled(true);
	}

}
