/*
 * Counts down the toast's shared remainingTicks on each timer tick and, once it drops below zero,
 * hides the dialog and stops the timer.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToastTimerListener implements ActionListener {

	/**
	 * 构建管理Toast显示的定时器
	 * @param dialog Toast
	 */
	ToastTimerListener(ToastDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ToastDialog.remainingTicks--;
		if (ToastDialog.remainingTicks < 0) {
			dialog.setVisible(false);
			ToastDialog.hideTimer.stop();
		}
	}

	private ToastDialog dialog;
}
