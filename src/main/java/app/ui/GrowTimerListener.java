/*
 * Adds one to the dialog's count on each tick and shows it, stopping the timer when the count
 * reaches exactly 80. FileSelectListener only starts the timer with a count below 80, so the count
 * hits 80 on the way up.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GrowTimerListener implements ActionListener {

	private FileSelectListener selectListener;

	GrowTimerListener(FileSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		selectListener.owner.fileSizeGb += 1;
		selectListener.owner.sizeLabel.setText(selectListener.owner.fileSizeGb + "GB");
		if (selectListener.owner.fileSizeGb == 80) {
			selectListener.owner.growTimer.stop();
		}
	}
}
