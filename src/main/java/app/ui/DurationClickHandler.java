/*
 * On a right click in the duration field, sets the end to start plus duration, then writes both
 * times to the segment, resets the start and end bounds and redisplays the duration.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DurationClickHandler extends MouseAdapter {
	private TimeAdjustDialog dialog;
	DurationClickHandler(TimeAdjustDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (e.getButton()==MouseEvent.BUTTON3) {
			// Example: start 1000 and duration 500 give end 1500, end minimum 1001 and start
			// maximum 1499.
			dialog.endField.setTime(dialog.startField.getValue()+dialog.durationField.getValue());
			dialog.range.setStartTime(dialog.startField.getValue());
			dialog.endField.setMinimum(dialog.startField.getValue()+1);
			dialog.range.setEndTime(dialog.endField.getValue());
			dialog.startField.setMaximum(dialog.endField.getValue()-1);
			dialog.durationField.setTime(dialog.endField.getValue()-dialog.startField.getValue());
		}
	}
}
