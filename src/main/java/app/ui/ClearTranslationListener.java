/*
 * Mouse listener that empties the owning TranslateDialog's transArea on each click, discarding
 * whatever translation text it held.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClearTranslationListener extends MouseAdapter {

	private TranslateDialog owner;

	ClearTranslationListener(TranslateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		owner.transArea.setText("");
	}
}
