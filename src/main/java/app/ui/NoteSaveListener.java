/*
 * Stores the note dialog's text as the AppContext singleton's note, then disposes the dialog, so
 * the text is read before the window goes away.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.AppContext;

final class NoteSaveListener implements ActionListener {

	private ProjectNoteDialog parent;

	NoteSaveListener(ProjectNoteDialog parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		AppContext.getInstance().setNote(parent.noteArea.getText());
		parent.dispose();
	}

}
