/*
 * Writes the horizontal scale slider's value into the style's ScaleX on each change, so a value of
 * 150 stores 150.0. The write is skipped while the panel's updating flag is set or no style is
 * loaded.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class HorizontalScaleListener implements ChangeListener {
	private SettingsPanel2 panel;

	HorizontalScaleListener(SettingsPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public final void stateChanged(ChangeEvent e) {
		if (!this.panel.updating && this.panel.getStyle() != null) {
			// a slider value of zero is stored as 1
			if (this.panel.horizontalScaleSlider.getValue() == 0)
				this.panel.getStyle().setScaleX(1.0F);
			else
				this.panel.getStyle().setScaleX(this.panel.horizontalScaleSlider.getValue());
		}
	}
}
