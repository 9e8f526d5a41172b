/*
 * On any opacity slider change, only queues a repaint of the dialog's preview panel on the Swing
 * event thread; nothing is recalculated here.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class OpacityChangeListener implements ChangeListener {

  WatermarkDialog dialog;

  OpacityChangeListener(WatermarkDialog d) {
    this.dialog = d;
  }

  @Override
  public final void stateChanged(ChangeEvent ce) {
    SwingUtilities.invokeLater(new OpacityRepaintRunnable(this));
  }

}
