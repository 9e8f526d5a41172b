/*
 * Copies a chosen size preset of the form WIDTHxHEIGHT from the export dialog's combo box into its
 * width and height text fields.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ResolutionSelectListener implements ItemListener {
	private ExportDialog options;

	ResolutionSelectListener(ExportDialog options) {
		this.options = options;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// Preset text without an x leaves both fields unchanged. Otherwise the text is split
			// at the first x, so "1280x720" gives width "1280" and height "720".
			if(options.sizePresetCombo.getSelectedItem().toString().contains("x")) {
				String sizeitem = options.sizePresetCombo.getSelectedItem().toString();
				String widthStr = sizeitem.substring(0, sizeitem.indexOf("x"));
				String heightStr = sizeitem.substring(sizeitem.indexOf("x") + 1);
				options.widthField.setText(widthStr);
				options.heightField.setText(heightStr);
			}
		}
	}
}
