package app.menu;

import app.ui.Segment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 清空所选字幕块的文字
 */
final class ClearTextAction implements ActionListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	ClearTextAction(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		for (Segment seg : this.subtitleStyleMenu.selectedLines) {
			seg.updateTextAsync("");
		}
	}
}
