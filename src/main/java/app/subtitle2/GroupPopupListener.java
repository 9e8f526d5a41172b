/*
 * Refreshes a GroupPanel's style list from AssStyleManager each time the combo popup is about to
 * open, then reselects the item chosen before the reload; the cancel and close callbacks do
 * nothing.
 */
package app.subtitle2;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class GroupPopupListener implements PopupMenuListener {
    private GroupPanel owner = null;

    GroupPopupListener(GroupPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void popupMenuCanceled(PopupMenuEvent e) {
    }

    @Override
    public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        Object selectedItem = owner.styleCombo.getSelectedItem();
        owner.reloadStyles();
        owner.styleCombo.setSelectedItem(selectedItem);
    }

}
