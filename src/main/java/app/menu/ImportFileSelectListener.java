/*
 * Menu action whose only work is a single static FfmpegLocator call; the cast gives the null
 * argument the static type File.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import app.ffmpeg.FfmpegLocator;

/**
 * Passes a null File to FfmpegLocator.importSrt.
 */
final class ImportFileSelectListener implements ActionListener {
  private MainMenu owner;

  ImportFileSelectListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    FfmpegLocator.importSrt((File) null);
  }
}
