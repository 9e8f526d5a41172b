/*
 * Copies the rotation slider's value into the current style's angle on each change, skipping while
 * the panel is updating or has no style.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ValueChangeListener implements ChangeListener {

	private SettingsPanel2 panel;

	ValueChangeListener(SettingsPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public final void stateChanged(ChangeEvent event) {

		if (panel.updating) {
			return;
		}

		if (panel.getStyle() == null) {
			return;
		}

		panel.getStyle().setAngle(panel.rotationSlider.getValue());
	}
}
