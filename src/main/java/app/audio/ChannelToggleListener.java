/*
 * Disables the mono and stereo buttons while the keep-channels box is checked and re-enables them
 * when it is cleared; buildEncoderArgs ignores those buttons while it is checked.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ChannelToggleListener implements ItemListener {
	private AudioSettingsDialog owner;
	
	ChannelToggleListener(AudioSettingsDialog o) {
		owner = o;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			owner.monoButton.setEnabled(false);
			owner.stereoButton.setEnabled(false);
		} else {
			owner.monoButton.setEnabled(true);
			owner.stereoButton.setEnabled(true);
		}
	}

}
