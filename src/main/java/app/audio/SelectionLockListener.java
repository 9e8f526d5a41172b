/*
 * While the watched item is selected, forces keep-frame-rate and keep-size on and locks them; on
 * deselection both become editable again but stay checked.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SelectionLockListener implements ItemListener {

	private TranscodeSettingsDialog owner;

	SelectionLockListener(TranscodeSettingsDialog owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			owner.keepFrameRateCheckBox.setSelected(true);
			owner.keepFrameRateCheckBox.setEnabled(false);
			owner.keepSizeCheckBox.setSelected(true);
			owner.keepSizeCheckBox.setEnabled(false);
		} else {
			owner.keepFrameRateCheckBox.setEnabled(true);
			owner.keepSizeCheckBox.setEnabled(true);
		}
	}

}
