package org.daltanix.main;

final class DaltaNixRunner implements Runnable
{
  private DaltaNix daltaNix;
  
  DaltaNixRunner(DaltaNix main)
  {
    this.daltaNix = main;
  }
  
  /**
   * Passes the call straight to DaltaNix.resetWorkspace.
   */
  public final void run() {
    this.daltaNix.resetWorkspace();
  }
}
