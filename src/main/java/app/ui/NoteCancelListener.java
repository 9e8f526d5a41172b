/*
 * Action listener for the note dialog's cancel button; it disposes the dialog and does not store
 * the edited text.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoteCancelListener implements ActionListener {

	private ProjectNoteDialog parent;

	NoteCancelListener(ProjectNoteDialog parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		parent.dispose();
	}

}
