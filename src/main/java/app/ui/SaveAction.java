/*
 * Copies the edited text back to the source component, if there is one, then closes the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveAction
        implements ActionListener {
    private FindReplaceDialog dialog;
    
    SaveAction(FindReplaceDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        if (dialog.target != null)
            dialog.target.setText(dialog.textArea.getText());
        dialog.dispose();
    }
}
