/*
 * Runnable that calls repaint on the WaveformScrollPane it was built with.
 */
package app.ui;

/**
 * 重绘任务
 */
final class RepaintTask implements Runnable {
  private WaveformScrollPane owner;
  
  RepaintTask(WaveformScrollPane owner) {
    this.owner = owner;
  }
  
  @Override
  public final void run() {
    owner.repaint();
  }
}
