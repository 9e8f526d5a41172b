/*
 * Switches the style dialog to manual whenever an item in its style combo becomes selected.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class StyleComboListener implements ItemListener {
    private StyleDialog owner;

    StyleComboListener(StyleDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // A change also fires DESELECTED for the old item, and only the SELECTED event acts.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            this.owner.manualRadio.setSelected(true);
        }
    }
}
