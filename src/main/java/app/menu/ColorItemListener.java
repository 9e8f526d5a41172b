/*
 * Applies the colour of the changed menu item to every selected dialogue: the item's component
 * name becomes the colour value. Choosing autoColorItem also clears the dialogue's hasColor flag,
 * while any other item sets it.
 */
package app.menu;

import app.ui.Segment;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;

final class ColorItemListener implements ItemListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	ColorItemListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (this.subtitleStyleMenu.updating) {
			return;
		}

		for (Segment seg : this.subtitleStyleMenu.selectedLines) {
			// The state change is not checked, so a deselection event also writes its source's
			// colour; a source that is not a JMenuItem changes nothing.
			if (e.getSource() instanceof JMenuItem) {
				if (e.getSource().equals(
						this.subtitleStyleMenu.autoColorItem)) {
					seg.getDialogue().setHasColor(false);
				} else {
					seg.getDialogue().setHasColor(true);
				}

				seg.getDialogue().setColor(
						((JMenuItem) e.getSource()).getName());
			}
		}
	}
}
