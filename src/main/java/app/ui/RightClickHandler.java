/*
 * On a right click in the start or end field, writes both field values to the segment, sets the
 * bounds to start+1 and end−1, and recomputes the duration.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RightClickHandler extends MouseAdapter {
	private TimeAdjustDialog dialog;
	RightClickHandler(TimeAdjustDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		// Other buttons are ignored, so a left click does nothing here.
		if (e.getButton()==MouseEvent.BUTTON3) {
			dialog.range.setStartTime(dialog.startField.getValue());
			dialog.endField.setMinimum(dialog.startField.getValue()+1);
			dialog.range.setEndTime(dialog.endField.getValue());
			dialog.startField.setMaximum(dialog.endField.getValue()-1);
			dialog.durationField.setTime(dialog.endField.getValue()-dialog.startField.getValue());
		}
	}
}
