/*
 * Repaints the preview panel of the watermark dialog, reached through the listener that created
 * this runnable.
 */
package app.ui;

final class HorizontalRepaintRunnable implements Runnable {

  private HorizontalPositionListener listener;

  HorizontalRepaintRunnable(HorizontalPositionListener l) {
    listener = l;
  }

  @Override
  public final void run() {
    listener.dialog.previewPanel.repaint();
  }
}
