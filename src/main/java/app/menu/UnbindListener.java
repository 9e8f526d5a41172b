/*
 * Breaks parent-child links for each selected segment: a segment with children drops all of them,
 * and a segment that is itself a child is detached from its parent. Both checks run, so a segment
 * that is both loses both links.
 */
package app.menu;

import app.ui.Segment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UnbindListener implements ActionListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	UnbindListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		for (Segment block : this.subtitleStyleMenu.selectedLines) {
			if (block.isHasChildren()) {
				block.detachAllChildren();
			}

			if (block.isChild()) {
				block.getParentBlock().detachChild(block);
			}
		}
	}
}
