package org.daltanix.main;

final class DaltaNixCallback
  implements Runnable
{
  private DaltaNix daltaNix;
  
  DaltaNixCallback(DaltaNix main)
  {
    this.daltaNix = main;
  }
  
  /**
   * Passes the call straight to DaltaNix.runCallback.
   */
  public final void run() {
    this.daltaNix.runCallback();
  }
}
