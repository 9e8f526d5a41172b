/*
 * Menu action that stops playback if it is running and then opens a new SplitFrame.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.autosplit.SplitFrame;
import org.daltanix.main.DaltaNix;
import org.daltanix.main.PlayerState;

final class OpenFrameDialogListener implements ActionListener {
  private MainMenu owner;

  OpenFrameDialogListener(MainMenu owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // stop playback first
    if (PlayerState.getInstance().isPlaying()) {
      // togglePlayback is called only while the player is playing, so this action never starts an
      // idle player.
      DaltaNix.togglePlayback();
    }
    // start frame
    final SplitFrame splitFrame = new SplitFrame();
    splitFrame.setVisible(true);
  }
}
