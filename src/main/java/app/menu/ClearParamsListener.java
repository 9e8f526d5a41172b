/*
 * Resets the style of every selected segment's dialogue, then reports in a toast how many were
 * reset.
 */
package app.menu;

import app.ui.Segment;
import app.ui.ToastDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearParamsListener implements ActionListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	ClearParamsListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		for (Segment seg : this.subtitleStyleMenu.selectedLines) {
			seg.getDialogue().resetStyle();
		}

		// The count is the selection size, so three selected segments show "3个块参数已清除" and an empty
		// selection shows 0.
		ToastDialog.show(this.subtitleStyleMenu.selectedLines.size()
				+ "个块参数已清除");
	}
}
