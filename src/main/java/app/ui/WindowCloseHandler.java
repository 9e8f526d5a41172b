/*
 * On a close request from the window frame, commits all three fields and applies start, then end,
 * to the segment, so edits are kept; Cancel's dispose does not trigger windowClosing.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseHandler extends WindowAdapter {
	private TimeAdjustDialog dialog;
	WindowCloseHandler(TimeAdjustDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		dialog.startField.commit();
		dialog.endField.commit();
		dialog.durationField.commit();
		
		dialog.range.shiftTime(dialog.startField.getTime());
		dialog.range.setEndTime(dialog.endField.getTime());	
	}
}
