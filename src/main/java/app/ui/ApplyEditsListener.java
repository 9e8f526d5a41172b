/*
 * Copies the text column of the editor table back into Timeline's segments, matching each row by
 * the ID in column 0, then calls DaltaNix.toggleWindowVisibility.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

import app.subtitle.Timeline;

final class ApplyEditsListener implements ActionListener {
	
	private SubtitleEditorDialog owner;
	
	ApplyEditsListener(SubtitleEditorDialog frame) {
		this.owner = frame;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Stopping an open edit first writes the editor's value into the model, so the loop below
		// reads it instead of the old text.
		if (owner.table.isEditing()) {
			owner.table.getCellEditor().stopCellEditing();
		}
		
		owner.table.clearSelection();
		
		// Walks model rows, so rows hidden by the current filter are copied back too.
		for (int i = 0; i < owner.tableModel.getRowCount(); i++) {
			String id = (String) owner.tableModel.getValueAt(i, 0);
			String text = (String) owner.tableModel.getValueAt(i, 4);
			
			Segment c = Timeline.getInstance().findByName(id);
			c.setToolTipText(text);
		}
		
		DaltaNix.toggleWindowVisibility();
	}
	
}
