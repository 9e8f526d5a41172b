/*
 * Only clicks in the top 34 pixels count. Tabs are equal width, so a width of 300 with 3 tabs maps
 * x 250 to 250 / 100 = tab 2.
 */
package app.login;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 点击页签栏时切换到所点的页签
 */
final class SegmentClickListener extends MouseAdapter {

  private TabPanel panel;

  SegmentClickListener(TabPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void mouseClicked(MouseEvent e) {
    if (e.getY() < 34 && panel.getComponentCount() > 0) {
      panel.showTab(e.getX() / (panel.getWidth() / panel.getComponentCount()));
      panel.repaint();
    }
  }

}
