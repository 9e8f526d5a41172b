/*
 * Opens the group filter popup on a click with any button on the source component, here the group
 * label, after loading enabledColumns into the panel.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

final class PopupOpenListener extends MouseAdapter {
	
	private SubtitleEditorDialog owner;
	
	PopupOpenListener(SubtitleEditorDialog frame) {
		this.owner = frame;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		owner.contextMenu.setSelection(owner.enabledColumns);
		owner.popupMenu.show((JComponent) e.getSource(), e.getX(), e.getY());
	}
}
