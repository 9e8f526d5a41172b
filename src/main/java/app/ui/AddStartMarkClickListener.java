/*
 * Mouse listener for a toolbar button: every click reads the current Timeline time and passes it
 * with type 100 to SubtitleTrackList.addOrUpdate.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.subtitle.SubtitleTrackList;
import app.subtitle.Timeline;

/**
 * 在当前位置添加类型为100的标记
 */
final class AddStartMarkClickListener extends MouseAdapter {
  private PlaybackToolbar owner;
  
  AddStartMarkClickListener(final PlaybackToolbar owner) {
    this.owner = owner;
  } 
  
  @Override
  public final void mouseClicked(MouseEvent event) {
    // 100 is the start-point type that ClipMarker draws with the left-hand icon.
    SubtitleTrackList.getInstance().addOrUpdate(Timeline.getInstance().getTime(), 100);
  }
}
