/*
 * Mouse listener that calls TranslateDialog.translateLine on every click, holding only a reference
 * to its dialog.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SecondaryActionClickListener extends MouseAdapter {

	private TranslateDialog owner;

	SecondaryActionClickListener(TranslateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		owner.translateLine();
	}
}
