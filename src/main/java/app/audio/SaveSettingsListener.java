/*
 * Copies the quality slider's selected value and the preset slider's value into ConverterDialog's
 * static savedQuality and savedPreset, calls ConverterDialog.finish with code 0, then disposes the
 * dialog.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveSettingsListener implements ActionListener {
	private ConverterDialog owner;
	
	SaveSettingsListener(ConverterDialog o) {
		owner = o;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		ConverterDialog.savedQuality = owner.qualitySlider.getSelectedValue();
		ConverterDialog.savedPreset = owner.presetSlider.getValue();
		ConverterDialog.finish(owner, 0);
		owner.dispose();
	}

}
