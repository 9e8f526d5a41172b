/*
 * Open-file button handler: runs the dialog's chooser again, which reloads only when the user
 * picks a file.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenFileListener2 implements ActionListener {
	private CharsetPreviewDialog dialog;
	
	OpenFileListener2(CharsetPreviewDialog dialog){
		this.dialog =dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.chooseFile();
	}

}
