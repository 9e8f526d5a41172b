/*
 * Copies the left margin slider's int value into the style's MarginL on each change. Nothing is
 * written while the panel is loading a style or has none.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class LeftMarginListener implements ChangeListener {
	private SettingsPanel2 panel;

	LeftMarginListener(SettingsPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public final void stateChanged(ChangeEvent e) {
		if (!this.panel.updating && this.panel.getStyle() != null) {
			this.panel.getStyle().setMarginL(this.panel.leftMarginSlider.getIntValue());
		}
	}
}
