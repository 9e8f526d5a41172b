/*
 * When the horizontal slider moves, recomputes the watermark's pixel position from both sliders,
 * shows it in the position label and queues a preview repaint.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class HorizontalPositionListener implements ChangeListener {
  WatermarkDialog dialog;

  HorizontalPositionListener(WatermarkDialog d) {
    this.dialog = d;
  }

  @Override
  public final void stateChanged(ChangeEvent ce) {
    // Position is the free space times the slider fraction: canvas 1280, scaled width 123 and
    // slider 50 of 100 give (1280-123)*0.5, truncated to 578.
    int x = (int) ((dialog.canvasWidth - dialog.offsetX)
        * ((float) dialog.horizontalSlider.getValue() / dialog.horizontalSlider.getMaxValue()));
    int y = (int) ((dialog.canvasHeight - dialog.offsetY)
        * ((float) dialog.verticalSlider.getValue() / dialog.verticalSlider.getMaxValue()));

    dialog.positionLabel.setText(String.format("X = %d,Y = %d", x, y));
    SwingUtilities.invokeLater(new HorizontalRepaintRunnable(this));
  }
}
