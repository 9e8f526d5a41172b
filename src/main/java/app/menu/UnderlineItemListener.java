/*
 * Copies underlineItem's state to the dialogue of every selected segment on each item change,
 * unless subtitleStyleMenu.updating is set, in which case nothing is written.
 */
package app.menu;

import app.ui.Segment;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class UnderlineItemListener implements ItemListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	UnderlineItemListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void itemStateChanged(ItemEvent arg0) {
		if (this.subtitleStyleMenu.updating) {
			return;
		}

		for (Segment seg : this.subtitleStyleMenu.selectedLines) {
			seg.getDialogue().setUnderline(this.subtitleStyleMenu.underlineItem.getState());
		}
	}
}
