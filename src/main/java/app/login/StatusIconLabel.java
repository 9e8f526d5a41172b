/*
 * A 30x25 icon label whose tooltip is the status title and whose icon is drawn at 40% opacity
 * while the status is unverified.
 */
package app.login;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

import icons.ImageResources;

public final class StatusIconLabel extends JLabel {

  private SubtitleExporter2 status;

  public StatusIconLabel(SubtitleExporter2 status) {
    super();
    this.setPreferredSize(new Dimension(30, 25));
    this.status = status;
    this.setToolTipText(this.status.getTitle());
    this.setIcon(ImageResources.prmIcon);
  }

  @Override
  protected final void paintComponent(Graphics g) {
    if (status != null && !status.isVerified()) {
      Graphics2D g2d = (Graphics2D) g;
      // Set before super.paintComponent so the icon painted there is blended with SRC_OVER at 0.4
      // alpha.
      AlphaComposite alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4F);
      g2d.setComposite(alphaComposite);
    }
    super.paintComponent(g);
  }

}
