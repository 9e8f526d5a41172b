/*
 * Runs on every drag event in the duration field, with no button check, and applies the same
 * end-from-duration update as the right-click handler.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class DurationDragHandler extends MouseMotionAdapter {
	private TimeAdjustDialog dialog;
	DurationDragHandler(TimeAdjustDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public final void mouseDragged(MouseEvent e) {
		dialog.endField.setTime(dialog.startField.getValue()+dialog.durationField.getValue());
		dialog.range.setStartTime(dialog.startField.getValue());
		dialog.endField.setMinimum(dialog.startField.getValue()+1);
		dialog.range.setEndTime(dialog.endField.getValue());
		dialog.startField.setMaximum(dialog.endField.getValue()-1);
		// Duration is read back as end minus start from the two fields rather than copied from its
		// own value.
		dialog.durationField.setTime(dialog.endField.getValue()-dialog.startField.getValue());
	}
}
