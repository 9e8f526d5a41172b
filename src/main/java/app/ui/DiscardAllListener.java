/*
 * Handles the discard button: with an empty table it calls DaltaNix.toggleWindowVisibility at
 * once, otherwise only after the user confirms with OK.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.daltanix.main.DaltaNix;

final class DiscardAllListener implements ActionListener {
	
	private SubtitleEditorDialog owner;
	
	DiscardAllListener(SubtitleEditorDialog frame) {
		this.owner = frame;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner.table.getModel().getRowCount() == 0) {
			DaltaNix.toggleWindowVisibility();
			return;
		}
		int r = JOptionPane.showConfirmDialog(owner, "该操作将舍弃在当前窗口中的所有修改\n确定要放弃所有修改吗？",
				"请确认危险操作", JOptionPane.OK_CANCEL_OPTION);
		// Only OK (0) goes on; Cancel or dismissing the prompt keeps the dialog and its unapplied
		// edits.
		if (r != 0) {
			return;
		}
		DaltaNix.toggleWindowVisibility();
	}
	
}
