/*
 * Asks TranscodeSettingsDialog.toggleRateMode to update the owner only when an item becomes
 * selected; deselection events are ignored.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class RefreshListener implements ItemListener {

	private TranscodeSettingsDialog owner;

	RefreshListener(TranscodeSettingsDialog owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED)
			TranscodeSettingsDialog.toggleRateMode(owner);
	}

}
