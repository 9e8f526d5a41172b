/*
 * Selecting a GroupPanel's default radio makes its group index the registry's default and tints
 * the radio with the accent colour; deselecting only restores the normal text colour and writes
 * nothing to the registry.
 */
package app.subtitle2;

import app.subtitle.StyleGroupRegistry;
import app.ui.ColorPalette;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class GroupDefaultListener implements ItemListener {
    private GroupPanel owner = null;

    GroupDefaultListener(GroupPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            StyleGroupRegistry.getInstance().setDefaultGroup(owner.groupIndex);
            owner.defaultRadio.setForeground(ColorPalette.accent);
        } else {
            owner.defaultRadio.setForeground(ColorPalette.textStrong);
        }
    }

}
