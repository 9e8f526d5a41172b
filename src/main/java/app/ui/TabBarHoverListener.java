/*
 * Tracks which bar tab is under the pointer so SubtitleStore can paint the tooltip. It repaints
 * only when hovered or hoveredTab actually changes, not on every move. Drags are ignored, so the
 * hover state stays as it was during a drag.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

final class TabBarHoverListener implements MouseMotionListener {

    private SubtitleStore panel;

    TabBarHoverListener(SubtitleStore panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseMoved(MouseEvent m) {
        if (m.getY() > panel.getHeight() - panel.bottomBarHeight) {
            if (!panel.hovered) {
                panel.hovered = true;
                panel.repaint();
            }
            // Uses the same tab arithmetic and clamp as the click listener, so the tooltip always
            // names the tab a click at that x would select.
            int selected = m.getX() / (panel.getWidth() / panel.tabCount) + 1;
            if (selected > panel.tabCount) selected = panel.tabCount;
            if (selected != panel.hoveredTab) {
                panel.hoveredTab = selected;
                panel.repaint();
            }
        } else if (panel.hovered) {
            panel.hovered = false;
            panel.repaint();
        }
    }

    @Override
    public final void mouseDragged(MouseEvent m) {
    }

}
