/*
 * Repaints the watermark dialog's preview after the snapshot thread that created this runnable has
 * stored a frame.
 */
package app.ui;

final class SnapshotRepaintRunnable implements Runnable {

  private FrameSnapshotThread loader;

  SnapshotRepaintRunnable(FrameSnapshotThread l) {
    loader = l;
  }

  @Override
  public final void run() {
    loader.dialog.previewPanel.repaint();
  }
}
