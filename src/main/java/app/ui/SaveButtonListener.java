/*
 * A click on the save menu item writes the dialog's text to the dictionary file, then a toast
 * reports success or failure.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SaveButtonListener extends MouseAdapter {
	private SpecialCharacterDialog owner;

	SaveButtonListener(SpecialCharacterDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (owner.saveToFile())
			ToastDialog.show("保存成功");
		else {
			ToastDialog.show("保存失败");
		}
	}
}
