/*
 * Reopens the bilingual import dialog's file chooser whenever its action fires, such as the Open
 * File button.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenFileListener implements ActionListener {

	private BilingualImportDialog dialog;
	
	OpenFileListener(BilingualImportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.chooseFile();
	}
}
