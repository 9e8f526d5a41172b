/*
 * On a double click, fetches caption content from the panel's component name, but only when that
 * name begins with "http". Single clicks and other names are ignored.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LinkClickListener extends MouseAdapter {

    private LinkPanel panel;

    LinkClickListener(LinkPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent _e) {
        if (_e.getClickCount() == 2 && panel.getName().startsWith("http")) {
            panel.dialog.fetchCaptionContent(panel.getName());
        }
    }
}
