/*
 * On every resize, each child is placed at y = 44 with the panel's full width and its height minus
 * 44, leaving the top 44 pixels for the tab bar.
 */
package app.login;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * 页签面板改变大小时，让每个子面板铺满页签栏下方的区域
 */
final class ChildResizeListener extends ComponentAdapter {

  private TabPanel panel;

  ChildResizeListener(TabPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void componentResized(ComponentEvent e) {
    for (Component child : panel.getComponents()) {
      child.setBounds(0, 44, panel.getWidth(), panel.getHeight() - 44);
    }
  }

}
