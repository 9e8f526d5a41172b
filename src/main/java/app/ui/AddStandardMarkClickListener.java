/*
 * Mouse listener for a toolbar button: every click reads the current Timeline time and passes it
 * with type 500 to SubtitleTrackList.addOrUpdate.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.subtitle.SubtitleTrackList;
import app.subtitle.Timeline;

/**
 * 在当前位置添加类型为500的标记
 */
final class AddStandardMarkClickListener extends MouseAdapter {
  private PlaybackToolbar owner;
  
  AddStandardMarkClickListener(final PlaybackToolbar owner) {
    this.owner = owner;
  } 
  
  @Override
  public final void mouseClicked(MouseEvent event) {
    // 500 is the standard type that ClipMarker draws with the plain mark icon.
    SubtitleTrackList.getInstance().addOrUpdate(Timeline.getInstance().getTime(), 500);
  }
}
