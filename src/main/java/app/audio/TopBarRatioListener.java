/*
 * Mirrors the black-edge slider into its percent label and the dialog's crop ratio, then resizes
 * the preview; a value of 15 becomes "15%" and 0.15.
 */
package app.audio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TopBarRatioListener implements ChangeListener {

	private StitchDialog owner;

	TopBarRatioListener(StitchDialog owner) {
		this.owner = owner;
	}

	public final void stateChanged(ChangeEvent arg0) {
		owner.blackEdgePercentLabel.setText(owner.blackEdgeSlider.getValue() + "%");
		owner.cropRatio = owner.blackEdgeSlider.getValue() * 0.01f;
		owner.updatePreviewSize();
	}

}
