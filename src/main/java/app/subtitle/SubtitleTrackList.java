package app.subtitle;

import app.ffmpeg.FfmpegLocator;
import app.ui.ClipMarker;
import app.ui.FocusTarget;

import java.util.Collections;
import java.util.Vector;

/**
 * 字幕条目显示在此列表中
 *
 */

public final class SubtitleTrackList {
  private Vector items = new Vector();
  private final static SubtitleTrackList instance = new SubtitleTrackList();
  
  // Static method used to get a reference to the only Singleton Object
  public static SubtitleTrackList getInstance() {
    return instance;
  }
  
  private SubtitleTrackList() {  // private constructor
  }
  
  /**
   * 此数组列表可改动， 向此列表添加/删除数据时，时间点有可能改变。
   */
  public final Vector getItems() {
  	return items;
  }
  
  
  /**
   * Sorts the shared list in place, so the order callers see through getItems also changes.
   */
  public final Vector getSortedItems() {
  	Collections.sort(items);
  	return items;
  }
  
  public final void removeItem(ClipMarker cm) {
  	cm.setVisible(false);
  	// Removes the marker from its parent component as well as from the list, so it stops drawing.
  	cm.getParent().remove(cm);
  	items.removeElement(cm);
  }
  
  public final void clearItems() {
  	for (int i=0; i< items.size(); i++) {
  		ClipMarker cm = (ClipMarker)items.get(i);
    	cm.setVisible(false);
    	cm.getParent().remove(cm);
  	}
  	items.removeAllElements();
  }
  
  public final void addOrUpdate(long startpos, int track) {
  	// A marker already at this position is removed when it is on the same track,
  	// otherwise moved to the given track; else a new marker is added.
  	ClipMarker cc = null;
  	boolean contained = false;
  	for (int i=0; i<items.size(); i++) {
  		// Markers match by exact position; only the first match is used.
  		if (((ClipMarker)items.get(i)).getTime() == startpos) {
  			contained = true;
  			cc = (ClipMarker)items.get(i);
  			break;
  		}
  	}
  	
  	if (contained && cc != null) {
  		if (cc.getType() == track) {
  			removeItem(cc);
  		} else {
  			cc.setType(track);
  		}
  	} else {
  		cc = new ClipMarker();
	  	cc.setTime(startpos);
	  	cc.setType(track);
	  	// Offsets by -4 in x and places it 14 pixels above the track height so the marker sits at
	  	// the time position.
	  	cc.setLocation(FfmpegLocator.msToPixel(startpos)-4, Settings.TrackLayout.getInstance().getThumbnailHeight()-14);
			
	  	FocusTarget.getInstance().add(cc);
			items.add(cc);
  	}
  }
  
}
