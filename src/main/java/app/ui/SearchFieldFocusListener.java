/*
 * Clicking the search field makes the find dialog focusable again, undoing FindNextMouseListener's
 * switch so typed text reaches the field.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SearchFieldFocusListener extends MouseAdapter {
   private FindSubtitleDialog owner;

   SearchFieldFocusListener(FindSubtitleDialog findSubtitleDialog) {
      this.owner = findSubtitleDialog;
   }

   public final void mouseClicked(MouseEvent event) {
      this.owner.setFocusableWindowState(true);
   }
}
