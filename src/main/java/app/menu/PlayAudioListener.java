package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Asks DaltaNix to open the panel named "audio".
 */
final class PlayAudioListener implements ActionListener {
  private MainMenu owner;

  PlayAudioListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The instance call's result is discarded before the static openPanel call.
    DaltaNix.getInstance();
    DaltaNix.exportMedia("audio");
  }
}
