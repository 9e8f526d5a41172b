/*
 * Keeps the export dialog's frame-rate and size checkboxes checked and locked while the watched
 * item is selected, and unlocks them when it is deselected.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AudioTrackToggleListener implements ItemListener {
	private ExportDialog options;

	AudioTrackToggleListener(ExportDialog options) {
		this.options = options;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// 选中时，帧率和尺寸强制保持原值
			options.keepFrameRateCheck.setSelected(true);
			options.keepFrameRateCheck.setEnabled(false);
			options.keepSizeCheck.setSelected(true);
			options.keepSizeCheck.setEnabled(false);
		} else {
			// Deselecting enables both boxes but leaves them checked, so the user must untick one
			// to change frame rate or size.
			options.keepFrameRateCheck.setEnabled(true);
			options.keepSizeCheck.setEnabled(true);
		}
	}
}
