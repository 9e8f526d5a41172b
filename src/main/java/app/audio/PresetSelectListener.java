/*
 * Recomputes the export dialog's rate-control settings when a new item becomes selected.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PresetSelectListener implements ItemListener {
	private ExportDialog options;

	PresetSelectListener(ExportDialog options) {
		this.options = options;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// An item change can also fire a DESELECTED event for the previous item; filtering on
		// SELECTED keeps the update to one run per change.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			ExportDialog.updateRateControl(options);
		}
	}
}
