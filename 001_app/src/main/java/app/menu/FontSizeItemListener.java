package app.menu;

import app.ui.Segment;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;

/**
 * Sets the font size of the selected segments from the chosen menu item.
 */
final class FontSizeItemListener implements ItemListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	FontSizeItemListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Skips while the style menu is refreshing its items.
		if (this.subtitleStyleMenu.updating) {
			return;
		}

		// Only the SELECTED event acts; the matching DESELECTED event is ignored.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			for (Segment seg : this.subtitleStyleMenu.selectedLines) {
				// For example, an item name of 24 characters gives size 24.
				if (e.getSource() instanceof JMenuItem) {
					// the length of the item's name encodes the value
					seg.getDialogue()
							.setFontSize(((JMenuItem) e.getSource()).getName().length());
				}
			}
		}
	}
}
