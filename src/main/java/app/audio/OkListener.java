/*
 * Confirms the dialog: mode becomes 0 before disposal, so getMode afterwards tells OK apart from
 * Cancel or closing.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener {
	
	private VideoParamsDialog dialog;

	OkListener(VideoParamsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.setMode(0);
		dialog.dispose();
	}

}
