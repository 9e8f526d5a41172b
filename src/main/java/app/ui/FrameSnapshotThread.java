/*
 * Fetches the current player frame on its own thread into the watermark dialog's snapshot field,
 * then queues a preview repaint on the Swing event thread.
 */
package app.ui;

import javax.swing.SwingUtilities;

import org.daltanix.main.PlayerState;

final class FrameSnapshotThread extends Thread {
  WatermarkDialog dialog;

  FrameSnapshotThread(WatermarkDialog stle) {
    this.dialog = stle;
  }

  @Override
  public final void run() {
    dialog.snapshot = PlayerState.getInstance().getPlayer().getMediaPlayer().getSnapshot();
    SwingUtilities.invokeLater(new SnapshotRepaintRunnable(this));

  }
}
