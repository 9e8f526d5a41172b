/*
 * Exports in ExportFormat.FCPX_XML through ExportService straight away, without the
 * SubtitleExporter2 checks that the FCPX and FCP7 actions apply.
 */
package app.menu;

import app.export.ExportFormat;
import app.export.ExportService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FcpxXmlAction implements ActionListener {
	private final MainMenu mainMenu;

	FcpxXmlAction(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		ExportService.export(ExportFormat.FCPX_XML);
	}
}
