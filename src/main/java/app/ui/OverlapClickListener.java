/*
 * Each click asks Timeline.countOverlaps for a number and shows it in a toast saying that many
 * overlaps were found and handled.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.subtitle.Timeline;

/**
 * 重叠处理监听器
 */
final class OverlapClickListener extends MouseAdapter {
  private PlaybackToolbar owner;
  
  OverlapClickListener(final PlaybackToolbar owner) {
    this.owner = owner;
  } 
  
  @Override
  public final void mouseClicked(MouseEvent event) {
    int count = Timeline.getInstance().countOverlaps();
    ToastDialog.show("找到并处理" + count + "处重叠");
  }
}
