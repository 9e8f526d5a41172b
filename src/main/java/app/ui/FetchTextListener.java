/*
 * Replaces the insert dialog's text area content with the text currently held in the shared
 * SubtitleStore text panel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FetchTextListener implements ActionListener {

    private SubtitleInsertDialog dialog;

    FetchTextListener(SubtitleInsertDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent arg0) {
        this.dialog.textArea.setText(SubtitleStore.getInstance().textPanel.getText());
    }
}
