/*
 * Repaints the owning style dialog's preview panel when run.
 */
package app.ui;

final class RepaintRunnable implements Runnable {
  private StyleEditDialog owner;

  RepaintRunnable(StyleEditDialog d) {
    this.owner = d;
  }

  @Override
  public final void run() {
    this.owner.previewPanel.repaint();
  }
}
