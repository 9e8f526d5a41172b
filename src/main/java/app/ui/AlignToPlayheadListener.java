/*
 * Clicking shifts every captured subtitle as a block so that the earliest original start lands on
 * the playhead.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AlignToPlayheadListener extends MouseAdapter {
	private SettingsDialog2 owner;

	AlignToPlayheadListener(SettingsDialog2 dialog) {
		owner = dialog;
	}

	@Override
	public final void mouseClicked(MouseEvent arg0) {
		SettingsDialog2.restoreOriginal(owner);

		// Earliest start 5000 and playhead 2000 give the dial -3000, which moves 5000 to 2000.
		owner.startSlider.setDegrees(-1 * owner.getEarliestStart());

		SettingsDialog2.applyAdjustment(owner);
	}
}
