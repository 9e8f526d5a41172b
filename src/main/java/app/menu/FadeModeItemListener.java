package app.menu;

import app.ui.Segment;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;

/**
 * Sets the fade mode of the selected segments from the chosen menu item.
 */
final class FadeModeItemListener implements ItemListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	FadeModeItemListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	/**
	 * Each fade item needs a non-null name, or taking its length throws NullPointerException.
	 */
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Skips while the style menu is refreshing its items.
		if (this.subtitleStyleMenu.updating) {
			return;
		}

		// Only the SELECTED event acts; the matching DESELECTED event is ignored.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// An empty selection changes nothing, and a source that is not a JMenuItem leaves
			// every segment unchanged.
			for (Segment seg : this.subtitleStyleMenu.selectedLines) {
				// For example, an item name of 2 characters gives fade mode 2 (fade in only).
				if (e.getSource() instanceof JMenuItem) {
					// the length of the item's name encodes the value
					seg.getDialogue()
							.setFadeMode(((JMenuItem) e.getSource()).getName().length());
				}
			}
		}
	}
}
