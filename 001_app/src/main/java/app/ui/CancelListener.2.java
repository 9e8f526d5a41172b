package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the import dialog with nothing imported.
 */
final class CancelListener implements ActionListener {

	private BilingualImportDialog dialog;
	
	CancelListener(BilingualImportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}
}
