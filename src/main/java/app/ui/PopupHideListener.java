/*
 * Runs when the group filter panel is confirmed: passes enabledColumns to the panel's
 * getSelection, hides the popup and rebuilds the row filter.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PopupHideListener implements ActionListener {
	
	private SubtitleEditorDialog owner;
	
	PopupHideListener(SubtitleEditorDialog frame) {
		this.owner = frame;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.contextMenu.getSelection(owner.enabledColumns);
		owner.popupMenu.setVisible(false);
		owner.applyFilters();
	}
}
