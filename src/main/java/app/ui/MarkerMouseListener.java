/*
 * Handles press, release, hover and right-click on a ClipMarker, sharing state with
 * MarkerDragListener through the marker's fields. A press stores the grab point and sets dragging.
 * A release deletes the marker if the drag hid it, and in every case clears dragging.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * 标记鼠标事件监听器
 */
final class MarkerMouseListener implements MouseListener {
  private ClipMarker owner;
  
  MarkerMouseListener(ClipMarker owner) {
    this.owner = owner;
  }
  
  @Override
  public final void mouseReleased(MouseEvent event) {
    // A hidden marker at release means it was dragged past the delete threshold, so the delete
    // popup is dismissed and the marker is removed.
    if (!owner.isVisible()) {
      if (owner.popup != null) {
        owner.popup.hide();
        owner.popup = null;
      }
      ClipMarker.removeFromList(owner);
    } 
    owner.dragging = false;
  }
  
  @Override
  public final void mousePressed(MouseEvent event) {
    owner.pressX = event.getX();
    owner.pressY = event.getY();
    owner.dragging = true;
  }
  
  @Override
  public final void mouseExited(MouseEvent event) {
    // During a drag the cursor can leave the label, so it keeps its 200-pixel height until
    // release.
    if (!owner.dragging) {
      owner.setSize(9, 14);
    }
  }
  
  @Override
  public final void mouseEntered(MouseEvent event) {
    owner.setSize(9, 200);
  }
  
  @Override
  public final void mouseClicked(MouseEvent event) {
    if (event.getButton() == MouseEvent.BUTTON3 && owner.popupMenu != null) {
      // Selects the radio item that matches the current type before showing the menu at the click
      // point.
      switch(owner.type) {
      case 100:
        owner.startItem.setSelected(true);
        break;
      case 500:
        owner.standardItem.setSelected(true);
        break;
      case 900:
        owner.endItem.setSelected(true);
        break;
      }
      owner.popupMenu.show(owner, event.getX(), event.getY());
    }
  }
  
}
