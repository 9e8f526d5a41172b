/*
 * Mouse listener for a toolbar button: every click reads the current Timeline time and passes it
 * with type 900 to SubtitleTrackList.addOrUpdate.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.subtitle.SubtitleTrackList;
import app.subtitle.Timeline;

/**
 * 在当前位置添加类型为900的标记
 */
final class AddEndMarkClickListener extends MouseAdapter {
  private PlaybackToolbar owner;
  
  AddEndMarkClickListener(final PlaybackToolbar owner) {
    this.owner = owner;
  } 
  
  @Override
  public final void mouseClicked(MouseEvent event) {
    // 900 is the end-point type that ClipMarker draws with the right-hand icon.
    SubtitleTrackList.getInstance().addOrUpdate(Timeline.getInstance().getTime(), 900);
  }
}
