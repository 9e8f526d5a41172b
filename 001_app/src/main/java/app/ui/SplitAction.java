package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SplitAction
        implements ActionListener {
    private FindReplaceDialog dialog;
    
    SplitAction(FindReplaceDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The separator is used as a regex. An invalid pattern throws PatternSyntaxException,
        // which is not caught here.
        if (!dialog.separatorField.getText().equals("")
                && !dialog.textArea.getText().equals("")) {
            String content = dialog.textArea.getText()
                    .replaceAll(dialog.separatorField.getText(), "\n");
            dialog.textArea.setText(content);
        }
    }
}
