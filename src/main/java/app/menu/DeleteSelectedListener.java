/*
 * Removes every selected segment from the Timeline singleton and then clears the selection, asking
 * for confirmation first only when the settings request it.
 */
package app.menu;

import Settings.Settings;
import app.subtitle.Timeline;
import app.ui.Segment;
import app.ui.FocusTarget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class DeleteSelectedListener implements ActionListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	DeleteSelectedListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Starts as YES so that, with confirmation turned off, deletion goes ahead without a
		// prompt.
		int r = JOptionPane.YES_OPTION;
		
		if (Settings.getInstance().isConfirmDelete()) {
			r = JOptionPane.showConfirmDialog(
					null,
					"要删除选中字幕块吗？\n操作后不可撤销，请谨慎操作", "确认操作",
					JOptionPane.YES_NO_OPTION);
		}

		// Choosing No or closing the dialog leaves the timeline and the selection untouched.
		if (r == JOptionPane.YES_OPTION) {
			for (Segment seg : this.subtitleStyleMenu.selectedLines) {
				Timeline.getInstance().removeSegment(seg);
			}

			FocusTarget.getInstance().selectOnly(null);
		}
	}
}
