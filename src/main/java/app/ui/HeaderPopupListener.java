/*
 * Opens the group filter popup on a right click in the table header, first loading enabledColumns
 * into the panel so it shows the current choice.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class HeaderPopupListener extends MouseAdapter {
	
	private SubtitleEditorDialog owner;
	
	HeaderPopupListener(SubtitleEditorDialog frame) {
		this.owner = frame;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			owner.contextMenu.setSelection(owner.enabledColumns);
			owner.popupMenu.show(owner.table, e.getX(), e.getY());
		}
	}
}
