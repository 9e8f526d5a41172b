/*
 * Repaints the preview panel of the dialog held by the vertical position listener that created it.
 */
package app.ui;

final class VerticalRepaintRunnable implements Runnable {
  private VerticalPositionListener listener;

  VerticalRepaintRunnable(VerticalPositionListener l) {
    listener = l;
  }

  @Override
  public final void run() {
    listener.dialog.previewPanel.repaint();
  }
}
