/*
 * Repaints the preview panel of the dialog held by the opacity listener that created it.
 */
package app.ui;

final class OpacityRepaintRunnable implements Runnable {

  private OpacityChangeListener listener;

  OpacityRepaintRunnable(OpacityChangeListener l) {
    listener = l;
  }

  @Override
  public final void run() {
    listener.dialog.previewPanel.repaint();
  }
}
