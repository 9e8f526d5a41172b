/*
 * Handles the dialog's close button, the only close path under DO_NOTHING_ON_CLOSE: an empty table
 * goes straight to DaltaNix.toggleWindowVisibility, otherwise the user must confirm with OK.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

import org.daltanix.main.DaltaNix;

final class WindowCloseListener extends WindowAdapter {
	
	private SubtitleEditorDialog owner;
	
	WindowCloseListener(SubtitleEditorDialog frame) {
		this.owner = frame;
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
		if (owner.table.getModel().getRowCount() == 0) {
			DaltaNix.toggleWindowVisibility();
			return;
		}
		int r = JOptionPane.showConfirmDialog(owner, "该操作将舍弃在当前窗口中的所有修改\n确定要放弃所有修改吗？",
				"请确认危险操作", JOptionPane.OK_CANCEL_OPTION);
		// Cancel or dismissing the prompt returns without action, leaving the dialog open.
		if (r == 0) {
			DaltaNix.toggleWindowVisibility();
			return;
		}
	}
}
