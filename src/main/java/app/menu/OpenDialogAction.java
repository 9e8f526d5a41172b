/*
 * Menu action that constructs a fresh SubtitleExportDialog on every click and makes it visible; no
 * earlier dialog instance is kept or reused here.
 */
package app.menu;

import app.ui.SubtitleExportDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenDialogAction implements ActionListener {
    private MainMenu owner;

    OpenDialogAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        SubtitleExportDialog dialog
            = new SubtitleExportDialog();

        dialog.setVisible(true);
    }
}
