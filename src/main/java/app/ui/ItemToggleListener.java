/*
 * On every item event, copies the panel's autoFadeCheck selection into TrackLayout's showFrames
 * flag, so both checking and unchecking take effect.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.TrackLayout;

final class ItemToggleListener implements ItemListener {
    
    private StyleManagerPanel panel;

    ItemToggleListener(StyleManagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(ItemEvent ie) {
        TrackLayout.getInstance().setShowFrames(panel.autoFadeCheck.isSelected());
    }

}
