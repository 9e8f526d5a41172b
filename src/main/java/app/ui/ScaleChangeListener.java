/*
 * Recomputes the watermark's scaled width and height from the logo image and scale percentage,
 * shows them in the size label and queues a repaint.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ScaleChangeListener implements ChangeListener {
  WatermarkDialog dialog;

  ScaleChangeListener(WatermarkDialog d) {
    this.dialog = d;
  }

  @Override
  public final void stateChanged(ChangeEvent ce) {
    // At scale 100 the logo keeps its size; at 50 a 246x44 logo gives 123x22, and these offsets
    // shrink the free range the position listeners use.
    dialog.offsetX = (int) (dialog.logoImage.getWidth() * (this.dialog.scaleSlider.getValue() / 100.0f));
    dialog.offsetY = (int) (dialog.logoImage.getHeight() * (this.dialog.scaleSlider.getValue() / 100.0f));
    dialog.sizeLabel.setText(String.format("W = %d,H = %d", dialog.offsetX, dialog.offsetY));
    SwingUtilities.invokeLater(new RepaintRunnable2(this));
  }
}
