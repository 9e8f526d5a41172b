/*
 * On each click, replaces the TranslateDialog's transArea text with the current originalArea text,
 * overwriting any translation already typed there.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CopyOriginalListener extends MouseAdapter {

	private TranslateDialog owner;

	CopyOriginalListener(TranslateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		owner.transArea.setText(owner.originalArea.getText());
	}
}
