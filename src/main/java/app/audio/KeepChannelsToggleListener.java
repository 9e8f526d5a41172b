/*
 * Disables both the mono and stereo radio buttons of the ExportDialog while the keep-channels box
 * is checked, and enables them again when it is unchecked.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 声道“不变”勾选时禁用单声道/立体声选择。
 */
final class KeepChannelsToggleListener implements ItemListener {
	private ExportDialog options;

	KeepChannelsToggleListener(ExportDialog options) {
		this.options = options;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Any state change other than SELECTED, i.e. deselection, takes the enable branch.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			options.monoRadio.setEnabled(false);
			options.stereoRadio.setEnabled(false);
		} else {
			options.monoRadio.setEnabled(true);
			options.stereoRadio.setEnabled(true);
		}
	}
}
