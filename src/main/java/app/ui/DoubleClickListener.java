/*
 * Opens the style editor of the given StyleManagerPanel when a click reports a click count of
 * exactly two.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickListener extends MouseAdapter {

    private StyleManagerPanel panel;

    DoubleClickListener(StyleManagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent me) {
        // A triple click still opens the editor once, on its second click, because the third click
        // reports a count of three.
        if (me.getClickCount() == 2) {
            panel.openStyleEditor();
        }
    }

}
