/*
 * Copies a chosen WIDTHxHEIGHT preset into the width and height fields.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ResolutionSplitListener implements ItemListener {

	private TranscodeSettingsDialog owner;

	ResolutionSplitListener(TranscodeSettingsDialog owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED)
			if (owner.resolutionComboBox.getSelectedItem().toString().contains("x")) {
				String preWidth = owner.resolutionComboBox.getSelectedItem().toString();
				String width = preWidth.substring(0, preWidth.indexOf("x"));
				String height = preWidth.substring(preWidth.indexOf("x") + 1);
				owner.widthField.setText(width);
				owner.heightField.setText(height);
			}
	}

}
