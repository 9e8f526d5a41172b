/*
 * Moves a timeline handle sideways while it is dragged, keeping it inside the minX and maxX range
 * that HandleMouseListener set on press.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class HandleDragListener extends MouseMotionAdapter {

    private SegmentHandle handle;

    HandleDragListener(SegmentHandle handle) {
        this.handle = handle;
    }

    public final void mouseDragged(MouseEvent mouseEvent) {
        // The event x is relative to the handle, so adding it to the handle's own x gives the new
        // position in the parent's coordinates.
        int newX = this.handle.getX() + (mouseEvent.getX() - 0);
        if (newX < 2) {
            newX = 2;
        }
        // The max clamp runs last, so it decides the position if minX is above maxX.
        if (newX < this.handle.minX) {
            newX = this.handle.minX + 1;
        }
        if (newX > this.handle.maxX) {
            newX = this.handle.maxX - 1;
        }
        this.handle.setLocation(newX, this.handle.getY());
        // Refreshing the content panel lets ConnectorPanel redraw the line to the moved handle.
        this.handle.editor.contentPanel.updateUI();
    }
}
