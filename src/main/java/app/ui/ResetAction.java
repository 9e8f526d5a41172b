/*
 * Reloads the text from the source component, or empties it when there is none, and clears the
 * undo history so the reset cannot be undone.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetAction
        implements ActionListener {
    private FindReplaceDialog dialog;
    
    ResetAction(FindReplaceDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.textArea.setText(dialog.target != null ? dialog.target.getText() : "");
        
        // 丢弃所有的操作记录
        dialog.undoManager.discardAllEdits();
    }
}
