/*
 * Search button handler; it only rebuilds the table's row filter from the search field and the
 * group choice.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchActionListener implements ActionListener {
	
	private SubtitleEditorDialog owner;
	
	SearchActionListener(SubtitleEditorDialog frame) {
		this.owner = frame;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.applyFilters();
	}
	
}
