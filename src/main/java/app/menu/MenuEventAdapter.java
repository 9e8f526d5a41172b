/*
 * MenuListener whose selected, deselected and canceled callbacks all have empty bodies, so
 * attaching it to a menu adds no behaviour.
 */
package app.menu;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

final class MenuEventAdapter implements MenuListener {
    private MainMenu owner;

    MenuEventAdapter(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void menuSelected(final MenuEvent event2) {}

    @Override
    public final void menuDeselected(final MenuEvent event2) {}

    @Override
    public final void menuCanceled(final MenuEvent event2) {}
}
