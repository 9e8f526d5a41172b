/*
 * Builds the paired preview and switches to the second tab only if that succeeds. On failure the
 * current tab stays selected.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviewListener implements ActionListener {

	private BilingualImportDialog dialog;
	
	PreviewListener(BilingualImportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (dialog.fillPreviewAreas()) {
			dialog.tabs.setSelectedIndex(1);
		}
	}
}
