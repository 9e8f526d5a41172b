/*
 * Empties the text of every selected segment by calling updateTextAsync with an empty string on
 * each; an empty selection does nothing.
 */
package app.menu;

import app.ui.Segment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearTextListener implements ActionListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	ClearTextListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		for (Segment seg : this.subtitleStyleMenu.selectedLines) {
			seg.updateTextAsync("");
		}
	}
}
