/*
 * Relabels presetSlider on every change: it looks up the slider's value in presetMap twice, casts
 * the result to AbstractMap.SimpleEntry, and joins that entry's key and value as Strings into the
 * label.
 */
package app.audio;

import java.util.AbstractMap;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PresetLabelListener implements ChangeListener {
	private ConverterDialog owner;
	
	PresetLabelListener(ConverterDialog o) {
		owner = o;
	}
	
	@Override
	public final void stateChanged(ChangeEvent event) {
		owner.presetSlider.setLabel(
				(String) ((AbstractMap.SimpleEntry) owner.presetMap.get(owner.presetSlider.getValue())).getKey() + 
				(String) ((AbstractMap.SimpleEntry) owner.presetMap.get(owner.presetSlider.getValue())).getValue());
	}
}
