/*
 * Keeps the subtitle slider's percent label and the dialog's overlap ratio in step with the
 * slider, then has the preview resized.
 */
package app.audio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class BottomBarRatioListener implements ChangeListener {

	private StitchDialog owner;

	BottomBarRatioListener(StitchDialog owner) {
		this.owner = owner;
	}

	public final void stateChanged(ChangeEvent e) {
		owner.subsPercentLabel.setText(owner.subsSlider.getValue() + "%");
		// A slider value of 30 gives an overlap ratio of 0.30.
		owner.overlapRatio = owner.subsSlider.getValue() * 0.01f;
		owner.updatePreviewSize();
	}

}
