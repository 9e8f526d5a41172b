package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.PatternSyntaxException;

final class SplitAction
        implements ActionListener {
    private FindReplaceDialog dialog;
    
    SplitAction(FindReplaceDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The separator is used as a regex. An invalid pattern leaves the text as it is and is
        // reported in the status line, as the search box does.
        if (!dialog.separatorField.getText().equals("")
                && !dialog.textArea.getText().equals("")) {
            try {
                String content = dialog.textArea.getText()
                        .replaceAll(dialog.separatorField.getText(), "\n");
                dialog.textArea.setText(content);
            } catch (PatternSyntaxException ex) {
                dialog.statusLabel.setText("语法错误");
            }
        }
    }
}
