/*
 * Disposes the FindSubtitleDialog passed in at construction when its cancel button fires,
 * releasing the window rather than only hiding it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {
   private FindSubtitleDialog owner;

   CloseDialogListener(FindSubtitleDialog findSubtitleDialog) {
      this.owner = findSubtitleDialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.owner.dispose();
   }
}
