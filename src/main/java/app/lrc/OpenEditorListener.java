/*
 * Opens a find-and-replace dialog over the owner's source text area, then returns keyboard focus
 * to that area.
 */
package app.lrc;

import app.ui.FindReplaceDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenEditorListener implements ActionListener {
   private ConverterFrame owner;

   OpenEditorListener(ConverterFrame owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      (new FindReplaceDialog(this.owner.sourceArea)).setVisible(true);
      this.owner.sourceArea.requestFocusInWindow();
   }
}
