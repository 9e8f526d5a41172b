/*
 * Draws the column to the left of the subtitle timeline: a header strip with a plus glyph, then
 * one row per track. Each row has a glyph showing whether the track is enabled, and FocusTarget's
 * current track is highlighted. A single eagerly created instance is shared through getInstance,
 * and the constructor builds its click listener and context menu. The preferred height follows the
 * track count and is recomputed on every paint. While revalidateOnResize is set, each size change
 * revalidates the enclosing scroll pane.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import app.subtitle.Timeline;
import Settings.TrackLayout;
import ui.font.FontManager;

/**
 * This class manages the left part of the subtitle timeline.
 */
public final class TrackPanel extends JPanel {

  private static final TrackPanel instance = new TrackPanel();

  /**
   * Starts false, so the constructor's setPreferredSize call never reaches getParent before the
   * panel has a parent. It should be set only once the panel is a JScrollPane's view.
   */
  boolean          revalidateOnResize = false;
  JPopupMenu       popupMenu;

  public static TrackPanel getInstance() {
    return instance;
  }

  private TrackPanel() {
    // The height is the header, plus one thumbnail height per track, plus 20 px; for example, 30 +
    // 3*40 + 20 = 170.
    setPreferredSize(new Dimension(30, TrackLayout.getInstance().getScrollStep()
        + TrackLayout.getInstance().getMaxTracks() * TrackLayout.getInstance().getThumbnailHeight() + 20));
    TrackPanel panel = this;
    addMouseListener(new TrackClickListener(panel));

    // popup menu
    popupMenu = new JPopupMenu();
    JMenuItem insertTopItem, insertBottomItem, removeLastItem;
    insertTopItem = new JMenuItem("在顶部插入新轨道");
    insertTopItem.addActionListener(new InsertTopTrackListener(panel));
    insertBottomItem = new JMenuItem("在底部插入新轨道");
    insertBottomItem.addActionListener(new InsertBottomTrackListener(panel));
    removeLastItem = new JMenuItem("移除最后一条轨道");
    removeLastItem.addActionListener(new RemoveLastTrackListener(panel));

    popupMenu.add(insertTopItem);
    popupMenu.add(insertBottomItem);
    popupMenu.addSeparator();
    popupMenu.add(removeLastItem);
  }

  /**
   * Paint the left track panel.
   */
  @Override
  protected final void paintComponent(Graphics gp) {
    Graphics2D g2 = (Graphics2D) gp;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // Recomputed here so that inserted or removed tracks change the panel's height on the next
    // paint.
    setPreferredSize(new Dimension(30, TrackLayout.getInstance().getScrollStep()
        + TrackLayout.getInstance().getMaxTracks() * TrackLayout.getInstance().getThumbnailHeight() + 20));
    // draw header background
    g2.setColor(ColorPalette.charcoal);
    g2.fillRect(0, 0, getWidth(), TrackLayout.getInstance().getScrollStep());

    // draw icons
    g2.setColor(ColorPalette.textStrong);
    g2.setFont(FontManager.awesome14);
    g2.drawString("\uf067", 9, 19);

    // draw track panel background
    g2.setColor(ColorPalette.gray50);
    g2.fillRect(0, TrackLayout.getInstance().getScrollStep(), getWidth(), getHeight());

    // highlight current track
    g2.setColor(ColorPalette.slate);
    // Row n starts at scrollStep + 1 + (n-1)*height. The 1 px offset and the height minus 1 keep
    // the divider lines visible.
    g2.fillRect(0, TrackLayout.getInstance().getScrollStep() + 1 + (FocusTarget.getInstance().currentTrack - 1)
        * TrackLayout.getInstance().getThumbnailHeight(), getWidth(), TrackLayout.getInstance().getThumbnailHeight() - 1);

    // draw header divider
    g2.setColor(ColorPalette.bgDarkest);
    g2.fillRect(0, TrackLayout.getInstance().getScrollStep(), getWidth(), 1);

    // draw track buttons
    int offset = TrackLayout.getInstance().getThumbnailHeight() / 2 - 5;
    for (int i = 1; i <= TrackLayout.getInstance().getMaxTracks(); i++) {
      g2.setColor(ColorPalette.bgDarkest);
      g2.fillRect(0, TrackLayout.getInstance().getScrollStep() + i * TrackLayout.getInstance().getThumbnailHeight(),
          getWidth(), 1);
      // trackEnabled is indexed 1..maxTracks, so the array must hold at least maxTracks + 1
      // entries.
      if (Timeline.getInstance().trackEnabled[i]) {
        g2.setColor(ColorPalette.accent);
        g2.drawString("\uf06e", 8, TrackLayout.getInstance().getScrollStep() + i * TrackLayout.getInstance().getThumbnailHeight()
            - offset);
      } else {
        g2.setColor(ColorPalette.gray100);
        g2.drawString("\uf070", 8, TrackLayout.getInstance().getScrollStep() + i * TrackLayout.getInstance().getThumbnailHeight()
            - offset);
      }
    }

    g2.dispose();
  }

  @Override
  public final void setPreferredSize(Dimension preferredSize) {
    super.setPreferredSize(preferredSize);
    if (revalidateOnResize) {
      TrackPanel panel = this;
      // The cast expects this panel to be a scroll pane's view, whose parent is the viewport and
      // whose grandparent is the JScrollPane.
      JScrollPane scrollPane = (JScrollPane) getParent().getParent();
      scrollPane.revalidate();
    }
  }
}
