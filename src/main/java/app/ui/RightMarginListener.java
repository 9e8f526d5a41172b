/*
 * Copies the right margin slider's int value into the style's MarginR on each change. Nothing is
 * written while the panel is loading a style or has none.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RightMarginListener implements ChangeListener {
	private SettingsPanel2 panel;

	RightMarginListener(SettingsPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public final void stateChanged(ChangeEvent e) {
		if (!this.panel.updating && this.panel.getStyle() != null) {
			this.panel.getStyle().setMarginR(this.panel.rightMarginSlider.getIntValue());
		}
	}
}
