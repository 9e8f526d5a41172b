package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse click to the owning export dialog's static click handler.
 */
final class ClickFindListener extends MouseAdapter {
   private UtfExportDialog owner;

   ClickFindListener(UtfExportDialog utfExportDialog) {
      this.owner = utfExportDialog;
   }

   public final void mouseClicked(MouseEvent event) {
      UtfExportDialog.export(this.owner);
   }
}
