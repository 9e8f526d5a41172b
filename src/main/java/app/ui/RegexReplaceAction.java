/*
 * Replaces every regex match of the find field in the text area, then refreshes the highlights
 * without changing the status text.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RegexReplaceAction
        implements ActionListener {
    private FindReplaceDialog dialog;
    
    RegexReplaceAction(FindReplaceDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.regexReplaceButton.setEnabled(false);
        // An empty find field skips the replace but still refreshes the highlights. The typed
        // escapes \n, \r and \t in the replacement become real characters. Other backslashes and $
        // keep their replaceAll meaning, so $1 inserts group one.
        if (!dialog.findField.getText().equals("")) {
            String content;
            int caretPosition = dialog.textArea.getCaretPosition();
            content = dialog.textArea.getText()
                    .replaceAll(dialog.findField.getText(),
                            dialog.replaceField.getText().replace("\\n", "\n")
                                    .replace("\\r", "\r").replace("\\t", "\t")
                    );
            dialog.textArea.setText(content);
            // Clamps the caret, since the text may shrink below its old position.
            if (caretPosition < content.length())
                dialog.textArea.setCaretPosition(caretPosition);
            else
                dialog.textArea.setCaretPosition(content.length());
            dialog.statusLabel.setText("替换完成");
        }
        dialog.highlightMatches(false);
        dialog.regexReplaceButton.setEnabled(true);
    }
}
