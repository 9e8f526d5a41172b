/*
 * While the start field is dragged, copies both field values into the segment, moves end's minimum
 * to start+1 and start's maximum to end−1, then shows end minus start as the duration.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class StartFieldDragHandler extends MouseMotionAdapter {
	private TimeAdjustDialog dialog;
	StartFieldDragHandler(TimeAdjustDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public final void mouseDragged(MouseEvent e) {
		dialog.range.setStartTime(dialog.startField.getValue());
		dialog.endField.setMinimum(dialog.startField.getValue()+1);
		dialog.range.setEndTime(dialog.endField.getValue());
		dialog.startField.setMaximum(dialog.endField.getValue()-1);
		dialog.durationField.setTime(dialog.endField.getValue()-dialog.startField.getValue());
	}
}
