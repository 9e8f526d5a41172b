/*
 * Mouse listener that triggers TranslateDialog.lookupSelected on every click; it keeps no state
 * beyond its owner.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PrimaryActionClickListener extends MouseAdapter {

	private TranslateDialog owner;

	PrimaryActionClickListener(TranslateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		owner.lookupSelected();
	}
}
