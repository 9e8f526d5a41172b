/*
 * When the stretch dial is double-clicked, both dial values are reapplied to the captured
 * subtitles; other click counts are ignored.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class StretchDoubleClickListener extends MouseAdapter {
	private SettingsDialog2 owner;

	StretchDoubleClickListener(SettingsDialog2 dialog) {
		owner = dialog;
	}

	@Override
	public final void mouseClicked(MouseEvent arg0) {
		if (arg0.getClickCount() == 2) {
			SettingsDialog2.applyAdjustment(owner);
		}
	}
}
