/*
 * Disables the export dialog's sample-rate spinner and its unit label while the watched item is
 * selected, and enables both on deselection. The spinner's value is not changed.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PairToggleListener2 implements ItemListener {
	private ExportDialog options;

	PairToggleListener2(ExportDialog options) {
		this.options = options;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// 选中时禁用采样率设置
			options.sampleRateSpinner.setEnabled(false);
			options.sampleRateUnitLabel.setEnabled(false);
		} else {
			options.sampleRateSpinner.setEnabled(true);
			options.sampleRateUnitLabel.setEnabled(true);
		}
	}
}
