/*
 * Flips the pick button between active and inactive on each click, which turns the line picking in
 * pollLine on or off.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PickToggleListener extends MouseAdapter {
    private SubtitleInputPanel owner;

    PickToggleListener(SubtitleInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        this.owner.pickButton.setActive(!this.owner.pickButton.isActive());
    }
}
