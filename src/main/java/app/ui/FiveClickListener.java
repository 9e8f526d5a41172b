/*
 * Calls showSoftShadow(true) on the panel only when a click event reports a count of exactly five;
 * other counts do nothing.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FiveClickListener extends MouseAdapter {
	private SettingsPanel2 panel;

	FiveClickListener(SettingsPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		if (event.getClickCount() == 5) {
			panel.showSoftShadow(true);
		}
	}
}
