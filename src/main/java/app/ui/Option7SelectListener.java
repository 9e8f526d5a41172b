/*
 * Sets the current style's alignment to 7 when the top-left radio is selected, unless the panel is
 * updating or has no style.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class Option7SelectListener implements ItemListener {
	private SettingsPanel2 panel;

	Option7SelectListener(SettingsPanel2 panel) {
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
		if (panel.alignTopLeftRadio.isSelected()) {
			panel.getStyle().setAlignment(7);
		}
	}
}
