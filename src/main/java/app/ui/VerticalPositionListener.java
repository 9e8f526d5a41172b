/*
 * Does the same position recomputation as the horizontal listener when the vertical slider moves,
 * updating the label and queueing a preview repaint.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class VerticalPositionListener implements ChangeListener {
  WatermarkDialog dialog;

  VerticalPositionListener(WatermarkDialog d) {
    this.dialog = d;
  }

  @Override
  public final void stateChanged(ChangeEvent ce) {
    int x = (int) ((dialog.canvasWidth - dialog.offsetX)
        * ((float) dialog.horizontalSlider.getValue() / dialog.horizontalSlider.getMaxValue()));
    // Canvas height 720, scaled height 22 and slider 25 of 100 give (720-22)*0.25 = 174.5,
    // truncated to 174.
    int y = (int) ((dialog.canvasHeight - dialog.offsetY)
        * ((float) dialog.verticalSlider.getValue() / dialog.verticalSlider.getMaxValue()));

    dialog.positionLabel.setText(String.format("X = %d,Y = %d", x, y));
    SwingUtilities.invokeLater(new VerticalRepaintRunnable(this));
  }
}
