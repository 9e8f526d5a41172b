/*
 * Disposes the dialog without touching its mode, so getMode still returns 2, the same as closing
 * the window.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener2 implements ActionListener {
	private VideoParamsDialog dialog;

	CancelListener2(VideoParamsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}

}
