/*
 * Moves a ClipMarker sideways while it is dragged and keeps its time matched to its new position.
 * Dragging more than 200 pixels above the press point hides the marker and shows a floating delete
 * label. MarkerMouseListener acts on that hidden state at release.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.PopupFactory;

import app.ffmpeg.FfmpegLocator;

/**
 * 标记拖拽监听器
 */
final class MarkerDragListener implements MouseMotionListener {
  private ClipMarker owner;
  
  MarkerDragListener(ClipMarker owner) {
    this.owner = owner;
  }
  
  @Override
  public final void mouseMoved(MouseEvent event) {
    // Do nothing
  }
  
  @Override
  public final void mouseDragged(MouseEvent event) {
    // Bind marker to the same row
    int x = owner.getX() + event.getX() - owner.pressX;
    if (x < -3) {
      x = -3;
    }
    owner.setLocation(x, owner.getY());
    // Set time
    owner.setTime(FfmpegLocator.pixelToMs(owner.getX() + 4));
    // If dragged up
    if (owner.pressY - event.getY() > 200) {
      owner.setVisible(false);
      // The popup is built once per upward excursion; dropping back below the threshold hides it
      // and nulls it so it can be rebuilt.
      if (owner.popup == null) {
        // Construct popup box
        owner.popup = PopupFactory.getSharedInstance().getPopup(owner, 
          owner.deleteLabel, event.getXOnScreen(), event.getYOnScreen());
        owner.popup.show();
      }
    } else {
      owner.setVisible(true);
      if (owner.popup != null) {
        owner.popup.hide();
        owner.popup = null;
      }
    }
  }
}
