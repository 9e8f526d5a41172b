/*
 * On a mouse click, runs the static UtfExportDialog.export with the dialog this listener was built
 * for.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class UtfExportClickListener extends MouseAdapter {
   private UtfExportDialog owner;

   UtfExportClickListener(UtfExportDialog utfExportDialog) {
      this.owner = utfExportDialog;
   }

   public final void mouseClicked(MouseEvent event) {
      UtfExportDialog.export(this.owner);
   }
}
