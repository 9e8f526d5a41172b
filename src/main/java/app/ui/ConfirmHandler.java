package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Commits all three fields, writes them into range, then closes the dialog.
 */
final class ConfirmHandler extends MouseAdapter {
	private TimeAdjustDialog dialog;
	ConfirmHandler(TimeAdjustDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public final void mouseClicked(MouseEvent e) {
		dialog.startField.commit();
		dialog.endField.commit();
		dialog.durationField.commit();
		

		// shiftTime sets the start (keeping the length) before setEndTime, so the end field wins.
		dialog.range.shiftTime(dialog.startField.getTime());
		dialog.range.setEndTime(dialog.endField.getTime());
		
		dialog.dispose();

	}
}
