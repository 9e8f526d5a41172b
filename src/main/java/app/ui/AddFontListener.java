/*
 * Copies every font selected in the dialog's system font list into its favorites model when the
 * ">" button fires, skipping names that are already there.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddFontListener implements ActionListener {
   private FontManagerDialog owner;

   AddFontListener(FontManagerDialog fontManagerDialog) {
      this.owner = fontManagerDialog;
   }

   public final void actionPerformed(ActionEvent event) {
      Object[] selected;
      if((selected = this.owner.systemFontList.getSelectedValues()) != null && selected.length != 0) {
         Object[] values;
         int count = (values = selected).length;

         for(int i = 0; i < count; ++i) {
            Object value = values[i];
            // The contains check keeps the favorites list free of duplicates, so clicking twice
            // with the same selection adds nothing the second time.
            if(!this.owner.favoriteModel.contains(value)) {
               this.owner.favoriteModel.addElement(value);
            }
         }

      }
   }
}
