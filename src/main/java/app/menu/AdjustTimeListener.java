/*
 * Chooses the timing dialog by selection size: exactly one selected segment opens a
 * TimeAdjustDialog whose range is set to that segment, while any other count opens SettingsDialog2
 * over the whole selection list.
 */
package app.menu;

import app.ui.SettingsDialog2;
import app.ui.TimeAdjustDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AdjustTimeListener implements ActionListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	AdjustTimeListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		if (this.subtitleStyleMenu.selectedLines.size() == 1) {
			TimeAdjustDialog dialog2;
			(dialog2 = new TimeAdjustDialog())
					.setRange(
							(this.subtitleStyleMenu.selectedLines.get(0)));
			dialog2.setVisible(true);
		} else {
			// Zero selected segments also land here, so SettingsDialog2 can receive an empty list.
			SettingsDialog2 dialog;
			(dialog = new SettingsDialog2(this.subtitleStyleMenu.selectedLines))
					.setVisible(true);
		}
	}
}
