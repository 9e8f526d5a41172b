/*
 * Action listener for the export dialog's cancel button; it disposes the dialog without reading
 * any of its options.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportCancelListener implements ActionListener {

	private ExportDialog parent;

	ExportCancelListener(ExportDialog parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		parent.dispose();
	}

}
