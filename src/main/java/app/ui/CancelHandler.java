/*
 * Disposes the time dialog on a mouse click, without committing the fields or changing the
 * segment.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CancelHandler extends MouseAdapter {
	private TimeAdjustDialog dialog;
	CancelHandler(TimeAdjustDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public final void mouseClicked(MouseEvent e) {
		dialog.dispose();
	}
}
