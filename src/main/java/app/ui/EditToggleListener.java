/*
 * Makes the preview text editable while the check box is ticked and read-only when it is not, and
 * moves keyboard focus into the text when editing is turned on.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EditToggleListener implements ItemListener {
	private CharsetPreviewDialog dialog;
	
	EditToggleListener(CharsetPreviewDialog dialog){
		this.dialog =dialog;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange()  == ItemEvent.DESELECTED) {
			dialog.textArea.setEditable(false);
		} else {
			dialog.textArea.setEditable(true);
			dialog.textArea.requestFocus();
		}
	}

}
