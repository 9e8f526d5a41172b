/*
 * Passes the first entry of subtitleStyleMenu.selectedLines to selectLine on the static
 * DaltaNix.timelinePanel. Later entries are ignored, and at least one segment must be selected.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Opens the translator at the first selected segment.
 */
final class ShowFirstItemListener implements ActionListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	ShowFirstItemListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		DaltaNix.timelinePanel.selectLine(this.subtitleStyleMenu.selectedLines
				.get(0));
	}
}
