/*
 * Paints the subtitle overlay's background as an antialiased rounded rectangle with 12-pixel
 * corner arcs in ColorPalette.shadowStrong.
 */
package app.ui;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class RoundedPanel extends JPanel {
   private SubtitleOverlay owner;

   RoundedPanel(SubtitleOverlay outer) {
      this.owner = outer;
   }

   protected final void paintComponent(Graphics graphics) {
      Graphics2D g2 = (Graphics2D)graphics.create();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setColor(ColorPalette.shadowStrong);
      // The Src composite writes the color's alpha straight into the non-opaque window instead of
      // blending it, and pixels outside the rounded shape are not painted.
      g2.setComposite(AlphaComposite.Src);
      g2.fillRoundRect(0, 0, this.getWidth() - 1, this.getHeight() - 1, 12, 12);
      g2.dispose();
   }
}
