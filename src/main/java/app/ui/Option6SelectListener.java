/*
 * Sets the current style's alignment to 6 when the middle-right radio is selected, unless the
 * panel is updating or has no style.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class Option6SelectListener implements ItemListener {
	private SettingsPanel2 panel;

	Option6SelectListener(SettingsPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		if (panel.updating) {
			return;
		}

		if (panel.getStyle() == null) {
			return;
		}

		// Item events also fire on deselection, hence this check.
		if (panel.alignMiddleRightRadio.isSelected()) {
			panel.getStyle().setAlignment(6);
		}
	}
}
