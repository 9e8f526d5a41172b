/*
 * Menu action that exports in FORMAT_E through ExportService, but only after
 * SubtitleExporter2.requireLogin(true) and isSlot2Active(true) both return true.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.ExportFormat;
import app.export.ExportService;
import app.login.SubtitleExporter2;

final class ExportFormatEListener implements ActionListener {
  private MainMenu owner;

  ExportFormatEListener(MainMenu owner) {
    this.owner = owner;
  }

  /**
   * Because the || short-circuits, isSlot2Active is queried only after the login check passes.
   */
  @Override
  public final void actionPerformed(ActionEvent event) {
    // check if exportable
    if (!SubtitleExporter2.requireLogin(true) || !SubtitleExporter2.isSlot2Active(true)) return;
    // start export
    ExportService.export(ExportFormat.FORMAT_E);
  }
}
