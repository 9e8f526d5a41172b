/*
 * Locks the resolution preset box, the width and height fields and the separator label while the
 * watched item is selected, and unlocks all four when it is cleared.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class GroupToggleListener implements ItemListener {

	private TranscodeSettingsDialog owner;

	GroupToggleListener(TranscodeSettingsDialog owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			owner.resolutionComboBox.setEnabled(false);
			owner.widthField.setEnabled(false);
			owner.heightField.setEnabled(false);
			owner.sizeSeparatorLabel.setEnabled(false);
		} else {
			owner.resolutionComboBox.setEnabled(true);
			owner.widthField.setEnabled(true);
			owner.heightField.setEnabled(true);
			owner.sizeSeparatorLabel.setEnabled(true);
		}
	}

}
