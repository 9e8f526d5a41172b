package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import TimeMath.FfmpegLocator;

/**
 * Passes a null File to FfmpegLocator.setPath.
 */
final class ImportFileSelectListener implements ActionListener {
  private MainMenu owner;

  ImportFileSelectListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The cast picks the File overload for the null argument.
    FfmpegLocator.setPath((File) null);
  }
}
