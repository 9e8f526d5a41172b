/*
 * Sets qualitySlider's label from its value. 0 gets the lossless label, and higher values fall
 * into bands ending below 12, 21, 25, 28, 35 and at 51, with lower-quality wording as the value
 * grows.
 */
package app.audio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class QualityLabelListener implements ChangeListener {
	private ConverterDialog owner;
	
	QualityLabelListener(ConverterDialog o) {
		owner = o;
	}
	
	@Override
	public final void stateChanged(ChangeEvent event) {
		// A value above 51 matches no branch and leaves the previous label; a negative value lands
		// in the below-12 band.
		if (owner.qualitySlider.getValue() == 0) {
			owner.qualitySlider.setLabel("无损画质");
		} else if (owner.qualitySlider.getValue() < 12) {
			owner.qualitySlider.setLabel("画质极好");
		} else if (owner.qualitySlider.getValue() < 21) {
			// The 12–20 and 21–24 bands both set this same label text.
			owner.qualitySlider.setLabel("画质很好");
		} else if (owner.qualitySlider.getValue() < 25) {
			owner.qualitySlider.setLabel("画质很好");
		} else if (owner.qualitySlider.getValue() < 28) {
			owner.qualitySlider.setLabel("画质较好");
		} else if (owner.qualitySlider.getValue() < 35) {
			owner.qualitySlider.setLabel("画质中等");
		} else if (owner.qualitySlider.getValue() <= 51) {
			owner.qualitySlider.setLabel("画质较差");
		}
	}

}
