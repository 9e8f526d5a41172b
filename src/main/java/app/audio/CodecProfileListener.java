/*
 * Swaps the pixel-format list in the export dialog to match the chosen ProRes profile, and locks
 * the list when the choice is fixed.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CodecProfileListener implements ItemListener {

	private ExportSettingsDialog owner;

	CodecProfileListener(ExportSettingsDialog owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED)
			if (owner.codecCombo.getSelectedIndex() == 4) {
				owner.colorCombo.setModel(owner.yuva444Model);
				owner.colorCombo.setSelectedIndex(2);
				owner.colorCombo.setEnabled(false);
			} else if (owner.codecCombo.getSelectedIndex() == 0) {
				owner.colorCombo.setModel(owner.yuv422Model);
				owner.colorCombo.setEnabled(false);
			} else {
				owner.colorCombo.setModel(owner.yuv444Model);
				owner.colorCombo.setEnabled(true);
			}
	}

}
