/*
 * Each click gets the DaltaNix instance and then calls the static togglePlayback, whichever mouse
 * button was pressed.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.daltanix.main.DaltaNix;

/**
 * 播放/暂停点击监听器
 */
final class PlayPauseClickListener extends MouseAdapter {
  private PlaybackToolbar owner;
  
  PlayPauseClickListener(final PlaybackToolbar owner) {
    this.owner = owner;
  } 
  
  @Override
  public final void mouseClicked(MouseEvent event) {
    DaltaNix.getInstance();
    DaltaNix.togglePlayback();
  }
}
