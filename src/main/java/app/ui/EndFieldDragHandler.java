/*
 * While the end field is dragged, writes both field values to the segment, sets end's minimum to
 * start+1 and start's maximum to end−1, then shows end minus start as the duration.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class EndFieldDragHandler extends MouseMotionAdapter {
	private TimeAdjustDialog dialog;
	EndFieldDragHandler(TimeAdjustDialog dialog){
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
