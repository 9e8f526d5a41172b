/*
 * Handles find-next clicks by scanning the timeline segments after the dialog's lastMatchIndex for
 * one whose text contains the query, then scrolling to that segment and focusing it.
 * lastMatchIndex carries the position between clicks and resets to -1 when no further match
 * exists, so the following click restarts from the first segment.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.subtitle.Timeline;

final class FindNextMouseListener extends MouseAdapter {
   private FindSubtitleDialog owner;

   FindNextMouseListener(FindSubtitleDialog findSubtitleDialog) {
      this.owner = findSubtitleDialog;
   }

   public final void mouseClicked(MouseEvent event) {
      // Makes the dialog unfocusable so the matched segment can take focus; clicking the search
      // field makes it focusable again.
      this.owner.setFocusableWindowState(false);
      String query = this.owner.ignoreCaseBox.isSelected() ? this.owner.searchField.getText().toLowerCase() : this.owner.searchField.getText();
      if(this.owner.lastMatchIndex >= Timeline.getInstance().getSegments().size()) {
         this.owner.lastMatchIndex = -1;
      }

      // search onward from the last match
      for(int i = this.owner.lastMatchIndex + 1; i < Timeline.getInstance().getSegments().size(); ++i) {
         Segment segment = (Segment)Timeline.getInstance().getSegments().get(i);
         // An empty query matches the next segment, since every string contains the empty string.
         String text = this.owner.ignoreCaseBox.isSelected() ? segment.getFormattedText(false, "").toLowerCase() : segment.getFormattedText(false, "");
         if(text.contains(query)) {
            FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().setValue(FfmpegLocator.msToPixel(segment.startTime) - 50);
            segment.requestFocusInWindow();
            this.owner.lastMatchIndex = i;
            return;
         }
      }

      this.owner.lastMatchIndex = -1;
   }
}
