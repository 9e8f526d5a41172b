/*
 * Disables the export dialog's frame-rate combo box while the watched item is selected and enables
 * it on deselection, keeping the current choice.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SubtitleToggleListener implements ItemListener {

	private ExportDialog options;

	SubtitleToggleListener(ExportDialog options) {
		this.options = options;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// 选中时禁用帧率选择
			options.frameRateCombo.setEnabled(false);
		} else {
			options.frameRateCombo.setEnabled(true);
		}
	}
}
