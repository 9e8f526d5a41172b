/*
 * Replaces every literal occurrence of the find text, with no regex meaning, then refreshes the
 * highlights. The button is disabled while this runs.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReplaceAction
        implements ActionListener {
    private FindReplaceDialog dialog;
    
    ReplaceAction(FindReplaceDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.replaceButton.setEnabled(false);
        if (!dialog.findField.getText().equals("")) {
            String content;
            int caretPosition = dialog.textArea.getCaretPosition();
            content = dialog.textArea.getText()
                    .replace(dialog.findField.getText(), dialog.replaceField.getText());
            dialog.textArea.setText(content);
            // The text may be shorter now; for example, a caret at 10 in a text that shrinks to 8
            // characters moves to 8.
            if (caretPosition < content.length())
                dialog.textArea.setCaretPosition(caretPosition);
            else
                dialog.textArea.setCaretPosition(content.length());
            dialog.statusLabel.setText("替换完成");
        }
        // Passing false keeps the "done" message in the status label.
        dialog.highlightMatches(false);
        dialog.replaceButton.setEnabled(true);
    }
}
