/*
 * OK button handler for the media info dialog; it only disposes the dialog and changes nothing
 * else.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmCloseListener implements ActionListener {
	private MediaInfoDialog dialog;
	
	ConfirmCloseListener(MediaInfoDialog owner){
		this.dialog =owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.dispose();
		
	}

}
