/*
 * A 9×14 label that marks one time point on the timeline. It shows an icon and, when taller than
 * 14 pixels, a vertical line whose colour depends on its type (100, 500 or 900).
 * MarkerMouseListener and MarkerDragListener share its package-private fields: the first stores
 * the press point, enlarges the label on hover and opens the right-click menu. The second moves
 * the label, updates its time and hides it when it is dragged far upward. Markers sort by time
 * through compareTo.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.Popup;

import app.subtitle.SubtitleTrackList;
import app.subtitle.Timecode;
import icons.ImageResources;
import ui.font.FontManager;

/**
 * 时间线上的标记点
 * 可以设置为标准点、起始点或结束点
 */
public final class ClipMarker extends JLabel implements Comparable {
  JPopupMenu popupMenu;
  private JMenuItem deleteItem;
  JRadioButtonMenuItem standardItem;
  JRadioButtonMenuItem startItem;
  JRadioButtonMenuItem endItem;
  /**
   * Set while the marker is dragged far enough upward to be deleted, null otherwise.
   */
  Popup popup;
  JLabel deleteLabel;
  int type = 500;
  private long time = 0L;
  /**
   * Press position inside the label: the drag listener subtracts pressX to keep the grab point
   * under the cursor, and compares against pressY to detect an upward drag.
   */
  int pressX = 0;
  int pressY = 0;
  /**
   * True from press to release; mouseExited keeps the tall hover size while it is set.
   */
  boolean dragging = false;
  
  public ClipMarker() {
    addMouseListener(new MarkerMouseListener(this));
    addMouseMotionListener(new MarkerDragListener(this));
    
    // 设置右键菜单
    popupMenu = new JPopupMenu("Settings");
    standardItem = new JRadioButtonMenuItem("标准点", ImageResources.markIcon);
    startItem = new JRadioButtonMenuItem("起始点", ImageResources.markLeftIcon);
    endItem = new JRadioButtonMenuItem("结束点", ImageResources.markRightIcon);
    deleteItem = new JMenuItem("删除标记");
    // The group makes the three type items mutually exclusive; the delete item stays outside it.
    ButtonGroup btg = new ButtonGroup();
    btg.add(standardItem);
    btg.add(startItem);
    btg.add(endItem);
    popupMenu.add(standardItem);
    popupMenu.add(startItem);
    popupMenu.add(endItem);
    popupMenu.addSeparator();
    popupMenu.add(deleteItem);
    add(popupMenu);
    standardItem.addActionListener(new PresetListener500(this));
    startItem.addActionListener(new PresetListener100(this));
    endItem.addActionListener(new PresetListener900(this));
    deleteItem.addActionListener(new DeleteMarkerListener(this));

    setIcon(ImageResources.markIcon);
    setVerticalAlignment(JLabel.TOP);
    setHorizontalAlignment(JLabel.LEADING);
    // 9×14 is the collapsed size; hovering raises the height to 200 so paintComponent draws the
    // line.
    setPreferredSize(new Dimension(9, 14));
    setSize(new Dimension(9, 14));
    setForeground(Color.ORANGE);
    
    // 向上拖出删除时显示的提示标签
    deleteLabel = new JLabel("删除该标记");
    deleteLabel.setFont(FontManager.sans14);
    deleteLabel.setForeground(ColorPalette.whiteStrong);
  }
  
  public final long getTime() {
    return time;
  }
  
  /**
   * Negative times are clamped to 0 before storing, and the tooltip shows the time as formatted by
   * Timecode.format.
   */
  public final void setTime(long time) {
    if (time < 0) {
      time = 0;
    }
    this.time = time;
    setToolTipText(Timecode.format(time, 500, 0.0F));
  }
  
  /**
   * Only 100, 500 and 900 are accepted; any other value leaves both type and icon unchanged.
   */
  public final void setType(int type) {
    switch (type) {
    case 100:
      this.type = type;
      setIcon(ImageResources.markLeftIcon);
      break;
    case 500:
      this.type = type;
      setIcon(ImageResources.markIcon);
      break;
    case 900:
      this.type = type;
      setIcon(ImageResources.markRightIcon);
      break;
    }
  }

  public final int getType() {
    return type;
  }

  @Override
  protected final void paintComponent(Graphics g) {
    super.paintComponent(g);
    // The line appears only in the enlarged hover state. It sits at x=4, the middle column of the
    // 9-pixel width, and runs from below the icon down to y=200.
    if (this.getHeight() > 14) {
      switch (type) {
      case 100:
        g.setColor(ColorPalette.azureGlow);
        break;
      case 500:
        g.setColor(ColorPalette.amber);
        break;
      case 900:
        g.setColor(ColorPalette.coralGlow);
        break;
      }
      g.drawLine(4, 14, 4, 200);
    }
  }

  @Override
  public final int compareTo(Object obj) {
    ClipMarker time = (ClipMarker) obj;
    if (this.time > time.time) {
      return 1;
    } else if (this.time < time.time) {
      return -1;
    }
    
    return 0;
  }

  /**
   * Removes the marker from SubtitleTrackList, then calls finalize directly; any Throwable from it
   * is printed, not rethrown.
   */
  static void removeFromList(ClipMarker marker) {
    SubtitleTrackList.getInstance().removeItem(marker);
    try {
      marker.finalize();
    } catch(Throwable t) {
      t.printStackTrace();
    }
  }
}
