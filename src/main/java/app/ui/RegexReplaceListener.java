/*
 * Runs a regex replace-all over the text column of every row the current filter leaves visible,
 * adding (?i) when the regex ignore-case box is ticked.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RegexReplaceListener implements ActionListener {
	
	private SubtitleEditorDialog owner;
	
	RegexReplaceListener(SubtitleEditorDialog frame) {
		this.owner = frame;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.regexReplaceButton.setEnabled(false);
		if (!owner.replaceFindField.getText().equals("")) {
			try {
				int rowCount = owner.table.getRowCount();
				for (int i = 0; i < rowCount; i++) {
					int modelIndex = owner.table.convertRowIndexToModel(i);
					Object value = owner.tableModel.getValueAt(modelIndex, 4);
					// Example: find a.c with replacement x turns "abc a.c" into "x x". An invalid
					// pattern throws on the first row and is caught below, so no row changes.
					owner.tableModel.setValueAt(((String)value).replaceAll((owner.regexReplaceBox.isSelected() ? "(?i)" : "") + owner.replaceFindField.getText(), owner.replaceWithField.getText()), modelIndex, 4);
				}
			} catch (Exception _e) {
				System.out.println("批量替换操作出现异常");		
			}
		}
		owner.regexReplaceButton.setEnabled(true);
	}
}
