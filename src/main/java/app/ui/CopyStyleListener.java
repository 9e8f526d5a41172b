/*
 * Mouse listener that forwards every click to StyleManagerPanel.duplicateStyle, which copies the
 * style named by currentStyle.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CopyStyleListener extends MouseAdapter {

	private StyleManagerPanel owner;

	CopyStyleListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		owner.duplicateStyle();
	}
}
