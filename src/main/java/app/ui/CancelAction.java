/*
 * Closes the dialog on the cancel button without copying its text back, so the edits are dropped.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelAction
        implements ActionListener {
    private FindReplaceDialog dialog;
    
    CancelAction(FindReplaceDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }
}
