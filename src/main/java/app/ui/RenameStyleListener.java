/*
 * Forwards each click to StyleManagerPanel.renameStyle, which prompts for a new name for the
 * current style.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RenameStyleListener extends MouseAdapter {

	private StyleManagerPanel owner;

	RenameStyleListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		owner.renameStyle();
	}
}
