package org.daltanix.main;

import app.ui.FocusTarget;

final class RefreshTask
  implements Runnable
{
  private DaltaNix daltaNix;
  
  /**
   * Keeps the DaltaNix reference, but run does not use it.
   */
  RefreshTask(DaltaNix main)
  {
    this.daltaNix = main;
  }
  
  /**
   * Runs the relayout on whatever thread calls run.
   */
  public final void run() {
    FocusTarget.getInstance().relayout();
  }
}
