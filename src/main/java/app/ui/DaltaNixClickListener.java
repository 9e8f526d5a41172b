package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.daltanix.main.DaltaNix;

/**
 * Forwards any click on the control to the DaltaNix instance; the owner is only stored.
 */
final class DaltaNixClickListener extends MouseAdapter {

    private WindowControlPanel owner;

    DaltaNixClickListener(WindowControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        DaltaNix.getInstance().confirmExit();
    }
}
