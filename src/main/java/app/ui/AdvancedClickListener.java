/*
 * Opens the find-and-replace dialog for the panel's text area when the advanced-edit button is
 * clicked.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class AdvancedClickListener extends MouseAdapter {
    private SubtitleInputPanel owner;

    AdvancedClickListener(SubtitleInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        // Deferred with invokeLater, so the dialog is built after the current mouse event has been
        // handled.
        SwingUtilities.invokeLater(new OpenFindReplaceTask(this.owner));
    }
}
