/*
 * Accepts any file name ending in the letters "atpj", with or without a dot before them; the
 * directory is ignored.
 */
package org.daltanix.main;

import java.io.File;
import java.io.FilenameFilter;

final class ProjectFilterThree implements FilenameFilter
{
  private DaltaNix daltaNix;
  
  ProjectFilterThree(DaltaNix main)
  {
    this.daltaNix = main;
  }
  
  public final boolean accept(File dir, String name) {
    if (name.endsWith("atpj")) {
      return true;
    }
    return false;
  }
}
