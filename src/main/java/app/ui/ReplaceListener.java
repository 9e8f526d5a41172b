/*
 * Replaces each literal occurrence of the find text with the replacement text in the text column
 * of every row the current filter leaves visible.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReplaceListener implements ActionListener {
	
	private SubtitleEditorDialog owner;
	
	ReplaceListener(SubtitleEditorDialog frame) {
		this.owner = frame;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {

		owner.replaceButton.setEnabled(false);

		if (!owner.replaceFindField.getText().equals("")) {
			try {
				int rowCount = owner.table.getRowCount();
				for (int i = 0; i < rowCount; i++) {
					// View row i is mapped to its model row, so writes land on the row the user
					// sees.
					int modelIndex = owner.table.convertRowIndexToModel(i);
					Object value = owner.tableModel.getValueAt(modelIndex, 4);
					// String.replace is literal and case-sensitive: find a.c with x on "abc a.c"
					// gives "abc x".
					owner.tableModel.setValueAt(((String)value).replace(owner.replaceFindField.getText(), owner.replaceWithField.getText()), modelIndex, 4);
				}
			} catch (Exception _e) {
				System.out.println("批量替换操作出现异常");
			}
		}

		owner.replaceButton.setEnabled(true);
	}
}
