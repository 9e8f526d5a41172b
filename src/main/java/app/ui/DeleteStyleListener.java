/*
 * Forwards each click to StyleManagerPanel.deleteStyle, which asks for a replacement style before
 * removing the current one.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DeleteStyleListener extends MouseAdapter {

	private StyleManagerPanel owner;

	DeleteStyleListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		owner.deleteStyle();
	}
}
