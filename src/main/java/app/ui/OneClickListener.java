/*
 * Each click gets the DaltaNix instance and then calls the static takeSnapshot with the label
 * "ONE".
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.daltanix.main.DaltaNix;

/**
 * "ONE" 按钮监听器
 */
final class OneClickListener extends MouseAdapter {
  private PlaybackToolbar owner;
  
  OneClickListener(final PlaybackToolbar owner) {
    this.owner = owner;
  } 
  
  @Override
  public final void mouseClicked(MouseEvent event) {
    DaltaNix.getInstance();
    DaltaNix.takeSnapshot("ONE");
  }
}
