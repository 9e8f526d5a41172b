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
   * Passes the call straight to DaltaNix.exit.
   */
  public final void run() {
    DaltaNix.exit();
  }
}
