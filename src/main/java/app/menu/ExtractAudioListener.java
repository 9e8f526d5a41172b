package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Asks DaltaNix to export the project's audio ("提取音频").
 */
final class ExtractAudioListener implements ActionListener {
  /**
   * owner is kept but never read.
   */
  private MainMenu owner;

  ExtractAudioListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The instance call's result is discarded before the static exportMedia call.
    DaltaNix.getInstance();
    // "audio" is the only exportMedia id here without the "-ffmpeg" suffix the video exports use.
    DaltaNix.exportMedia("audio");
  }
}
