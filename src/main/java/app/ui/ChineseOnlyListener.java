/*
 * Copies the chinese-only checkbox state into the shared TrackLayout settings each time the box is
 * toggled.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.TrackLayout;

final class ChineseOnlyListener implements ItemListener {
    private SubtitleInputPanel owner;

    ChineseOnlyListener(SubtitleInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        // Reads the box rather than the event, so a select or a deselect both store the box's
        // current state.
        TrackLayout.getInstance().setChineseOnly(this.owner.chineseOnlyBox.isSelected());
    }
}
