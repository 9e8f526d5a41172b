/*
 * Resets the horizontal scale slider to 100 on a double click. getClickCount() must be exactly 2,
 * so a third rapid click does not reset it again.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HorizontalScaleResetListener extends MouseAdapter {
	private SettingsPanel2 panel;

	HorizontalScaleResetListener(SettingsPanel2 panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			this.panel.horizontalScaleSlider.setValue(100.0F);
		}
	}
}
