/*
 * Recomputes all captured subtitle times from both dials on each drag over the stretch dial, so
 * the timeline updates live.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class StretchDragListener extends MouseMotionAdapter {
	private SettingsDialog2 owner;

	StretchDragListener(SettingsDialog2 dialog) {
		owner = dialog;
	}

	@Override
	public final void mouseDragged(MouseEvent arg0) {
		SettingsDialog2.applyAdjustment(owner);
	}
}
