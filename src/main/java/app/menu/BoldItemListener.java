/*
 * Copies the bold item's state to every selected segment's dialogue on each item change, and
 * writes nothing while subtitleStyleMenu.updating is set.
 */
package app.menu;

import app.ui.Segment;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BoldItemListener implements ItemListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	BoldItemListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (this.subtitleStyleMenu.updating) {
			return;
		}

		for (Segment seg : this.subtitleStyleMenu.selectedLines) {
			// The value comes from boldItem.getState(), not from the event, so all selected
			// dialogues get the same setting.
			seg.getDialogue().setBold(this.subtitleStyleMenu.boldItem.getState());
		}
	}
}
