package org.daltanix.main;

final class DaltaNixRunner implements Runnable
{
  private DaltaNix daltaNix;
  
  DaltaNixRunner(DaltaNix main)
  {
    this.daltaNix = main;
  }
  
  /**
   * Passes the call straight to DaltaNix.runDeferred.
   */
  public final void run() {
    this.daltaNix.runDeferred();
  }
}
