/*
 * On a click, commits all three fields and applies start, then end, to the segment, but leaves the
 * dialog open, unlike the confirm button.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ResetHandler extends MouseAdapter {
	private TimeAdjustDialog dialog;
	ResetHandler(TimeAdjustDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		dialog.startField.commit();
		dialog.endField.commit();
		dialog.durationField.commit();

		dialog.range.shiftTime(dialog.startField.getTime());
		dialog.range.setEndTime(dialog.endField.getTime());
	}
}
