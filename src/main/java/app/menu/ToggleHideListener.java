/*
 * Sets the marked flag on every selected segment according to hideItem's component name.
 */
package app.menu;

import app.ui.Segment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleHideListener implements ActionListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	ToggleHideListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		for (Segment seg : this.subtitleStyleMenu.selectedLines) {
			seg.setMarked(!seg.isMarked());

			// The final state depends only on that name: "dohide" marks each segment, and any
			// other name unmarks it.
			if (this.subtitleStyleMenu.hideItem.getName().equals("dohide")) {
				seg.setMarked(true);
			} else {
				seg.setMarked(false);
			}
		}
	}
}
