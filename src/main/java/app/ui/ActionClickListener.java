/*
 * Mouse listener for a toolbar button: every click calls Watermark.showPreview, whichever mouse
 * button was used and wherever it landed.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.export.Watermark;

/**
 * 操作按钮监听器
 */
final class ActionClickListener extends MouseAdapter {
  private PlaybackToolbar owner;
  
  ActionClickListener(final PlaybackToolbar owner) {
    this.owner = owner;
  } 
  
  @Override
  public final void mouseClicked(MouseEvent event) {
    Watermark.showPreview();
  }
}
