/*
 * Disposes the UtfExportDialog given at construction whenever the action fires, closing that
 * window and releasing its resources.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisposeListener implements ActionListener {
   private UtfExportDialog owner;

   DisposeListener(UtfExportDialog utfExportDialog) {
      this.owner = utfExportDialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.owner.dispose();
   }
}
