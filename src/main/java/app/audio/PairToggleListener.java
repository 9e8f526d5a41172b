/*
 * Locks both the mono and stereo radio buttons while the watched item is selected and unlocks them
 * together when it is cleared, leaving the chosen one unchanged.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PairToggleListener implements ItemListener {

	private TranscodeSettingsDialog owner;

	PairToggleListener(TranscodeSettingsDialog owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			owner.monoRadio.setEnabled(false);
			owner.stereoRadio.setEnabled(false);
		} else {
			owner.monoRadio.setEnabled(true);
			owner.stereoRadio.setEnabled(true);
		}
	}

}
