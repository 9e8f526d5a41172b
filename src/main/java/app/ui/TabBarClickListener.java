/*
 * Switches SubtitleStore tabs on clicks inside the bottom bar, and clears the hover tooltip when
 * the mouse leaves the panel.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TabBarClickListener extends MouseAdapter {

    private SubtitleStore panel;

    TabBarClickListener(SubtitleStore panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseExited(MouseEvent m) {
        panel.hovered = false;
        panel.repaint();
    }

    @Override
    public final void mouseClicked(MouseEvent m) {
        if (m.getY() > panel.getHeight() - panel.bottomBarHeight) {
            FocusTarget.getInstance().requestFocus();
            // The tab comes from x divided by the integer tab width. With width 403 the tab width
            // is 100, so x 401 gives 5, and the clamp turns that into tab 4.
            int selected = m.getX() / (panel.getWidth() / panel.tabCount) + 1;
            if (selected > panel.tabCount) selected = panel.tabCount;
            panel.selectTab(selected);
        }
    }

}
