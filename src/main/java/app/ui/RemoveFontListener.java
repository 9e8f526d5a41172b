/*
 * Removes each font selected in the favorites list from favoriteModel when the "-" button fires;
 * an empty selection does nothing.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveFontListener implements ActionListener {
   private FontManagerDialog owner;

   RemoveFontListener(FontManagerDialog fontManagerDialog) {
      this.owner = fontManagerDialog;
   }

   public final void actionPerformed(ActionEvent event) {
      Object[] selected;
      if((selected = this.owner.favoriteList.getSelectedValues()) != null && selected.length != 0) {
         Object[] values;
         // Values are fetched before any removal, so shrinking the model does not shift what the
         // loop visits.
         int count = (values = selected).length;

         for(int i = 0; i < count; ++i) {
            Object value = values[i];
            this.owner.favoriteModel.removeElement(value);
         }

      }
   }
}
