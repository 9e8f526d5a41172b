/*
 * Writes a GroupPanel's newly chosen style to the registry for that group; the SELECTED check
 * skips the DESELECTED event that Swing also fires for the old item, so each change is written
 * once.
 */
package app.subtitle2;

import app.subtitle.StyleGroupRegistry;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class GroupStyleSelectListener implements ItemListener {
    private GroupPanel owner = null;

    GroupStyleSelectListener(GroupPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            StyleGroupRegistry.getInstance().setGroupStyle(owner.groupIndex,
                    (String) owner.styleCombo.getSelectedItem());
        }
    }

}
