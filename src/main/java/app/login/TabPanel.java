/*
 * Hosts several child panels with a null layout and paints a rounded strip of equal-width tab
 * captions above them, highlighting each child that is visible. add places each child below the
 * strip and hides all but the first; showTab switches which child is visible.
 */
package app.login;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.ui.ColorPalette;
import ui.font.FontManager;

public final class TabPanel extends JPanel {

  private final int tabHeight = 34;

  public TabPanel() {
    super();
    this.setLayout(null);
    this.setFocusable(true);
    this.addComponentListener(new ChildResizeListener(this));
    this.addMouseListener(new SegmentClickListener(this));
  }

  @Override
  protected final void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (getComponentCount() > 0) {
      Graphics2D g2d = (Graphics2D) g;
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2d.setClip(new RoundRectangle2D.Float(0, 0, this.getWidth() - 1, 33, 10, 10));
      g2d.setColor(ColorPalette.bgDark);
      g2d.fillRect(0, 0, this.getWidth(), tabHeight);
      g2d.setFont(FontManager.sans14);
      // Integer division: a width of 320 with two children gives 160-pixel segments, dividers at
      // x=160 and x=320, and captions centered near x=80 and x=240.
      int segmentEdge = getWidth() / getComponentCount();
      for (int i = 0; i < getComponentCount(); i++) {
        g2d.setColor(ColorPalette.gray60);
        g2d.fillRect((i + 1) * segmentEdge, 4, 1, tabHeight - 8);
        FontMetrics fontMetrics = g2d.getFontMetrics();
        int ww = SwingUtilities.computeStringWidth(fontMetrics, getComponent(i).getName());
        if (getComponent(i).isVisible()) {
          g2d.setColor(ColorPalette.accent);
          // One pixel wider than the segment so the highlight covers the divider drawn at its
          // right edge.
          g2d.fillRect(segmentEdge * i, 0, segmentEdge + 1, tabHeight);
          g2d.setColor(ColorPalette.white);
        } else {
          g2d.setColor(ColorPalette.gray150);
        }
        g2d.drawString(getComponent(i).getName(), (i + 0.5F) * segmentEdge - ww / 2 + 1, tabHeight - 12);
      }
      g2d.setClip(0, 0, getWidth(), getHeight());
    }
  }

  @Override
  public final Component add(Component component) {
    // Bounds use the panel's size at the moment of adding, with the top at 44: the 34-pixel strip
    // plus 10.
    component.setBounds(0, tabHeight + 10, this.getWidth(), this.getHeight());
    if (this.getComponentCount() > 0) {
      component.setVisible(false);
    }
    return super.add(component);
  }

  public final void showTab(int index) {
    // Indices at or above the child count are ignored; a negative index hides every child.
    if (index < getComponentCount()) {
      Component[] children = getComponents();
      for (int i = 0; i < children.length; i++) {
        if (i == index) {
          children[i].setVisible(true);
        } else {
          children[i].setVisible(false);
        }
      }
    }
  }

}
