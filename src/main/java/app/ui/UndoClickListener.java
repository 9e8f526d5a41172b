/*
 * Steps the panel's undo manager back by one edit when the restore button is clicked.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class UndoClickListener extends MouseAdapter {
    private SubtitleInputPanel owner;

    UndoClickListener(SubtitleInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        // canUndo is checked first because UndoManager.undo throws CannotUndoException when no
        // edit is left.
        if (this.owner.undoManager.canUndo()) {
            this.owner.undoManager.undo();
        }
    }
}
