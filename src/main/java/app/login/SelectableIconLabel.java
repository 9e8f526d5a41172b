/*
 * Opaque 200x120 label showing the preview icon for a status, with a one-pixel border that turns
 * accent-colored while selected.
 */
package app.login;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;

import app.ui.ColorPalette;
import icons.ImageResources;

public final class SelectableIconLabel extends JLabel {

  private SubtitleExporter2 status;

  private boolean selected = false;

  public SelectableIconLabel(SubtitleExporter2 status) {
    super();
    this.setOpaque(true);
    this.setBackground(ColorPalette.bgPanel);
    this.setPreferredSize(new Dimension(200, 120));
    this.status = status;
    // Ids start at 1 here: id 1 picks previewIcons[0] and id 2 picks previewIcons[1].
    this.setIcon(ImageResources.previewIcons[this.status.getId() - 1]);
  }

  @Override
  protected final void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (selected) {
      g.setColor(ColorPalette.accent);
    } else {
      g.setColor(ColorPalette.bgDark);
    }
    // Width and height minus one keep the right and bottom border lines inside the label.
    g.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
  }

  public final SubtitleExporter2 getStatus() {
    return status;
  }

  public final void setSelected(boolean selected) {
    this.selected = selected;
    this.repaint();
  }

}
