/*
 * Stores the ignore-blank-lines checkbox state in the shared TrackLayout settings whenever the box
 * is toggled.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.TrackLayout;

final class IgnoreBlankListener implements ItemListener {
    private SubtitleInputPanel owner;

    IgnoreBlankListener(SubtitleInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        // Reads the box itself, so an event in either direction stores the box's current state.
        TrackLayout.getInstance().setIgnoreBlankLines(this.owner.ignoreBlankBox.isSelected());
    }
}
