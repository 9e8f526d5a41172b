/*
 * Disables the size preset combo, the width and height fields and the times label of the
 * ExportDialog while the keep-size box is checked, and enables all four again when it is
 * unchecked.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 画面尺寸“不变”勾选时禁用尺寸预设和宽高输入。
 */
final class KeepSizeToggleListener implements ItemListener {
	private ExportDialog options;

	KeepSizeToggleListener(ExportDialog options) {
		this.options = options;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Only SELECTED disables; a deselection re-enables the same four components.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			options.sizePresetCombo.setEnabled(false);
			options.widthField.setEnabled(false);
			options.heightField.setEnabled(false);
			options.timesLabel.setEnabled(false);
		} else {
			options.sizePresetCombo.setEnabled(true);
			options.widthField.setEnabled(true);
			options.heightField.setEnabled(true);
			options.timesLabel.setEnabled(true);
		}
	}
}
