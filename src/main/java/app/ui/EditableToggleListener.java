/*
 * Makes the source text and both preview panes editable together while the edit box is checked,
 * and read-only again when it is cleared. Turning editing on also moves the source caret to the
 * start.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EditableToggleListener implements ItemListener {

	private BilingualImportDialog dialog;
	
	EditableToggleListener(BilingualImportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (dialog.editCheck.isSelected()) {
			dialog.sourceArea.setEditable(true);
			dialog.sourceArea.setCaretPosition(0);
			dialog.firstArea.setEditable(true);
			dialog.secondArea.setEditable(true);
		} else {
			dialog.sourceArea.setEditable(false);
			dialog.firstArea.setEditable(false);
			dialog.secondArea.setEditable(false);
		}
	}
}
