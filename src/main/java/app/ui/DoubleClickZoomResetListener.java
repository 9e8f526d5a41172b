/*
 * Sets the panel's vertical scale slider back to 100 only when a click event reports exactly two
 * clicks.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickZoomResetListener extends MouseAdapter {
	private SettingsPanel2 panel;

	DoubleClickZoomResetListener(SettingsPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		// A third click in the same series reports a count of 3 and does nothing.
		if (event.getClickCount() == 2) {
			panel.verticalScaleSlider.setValue(100.0f);
		}
	}
}
