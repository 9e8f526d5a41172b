/*
 * Exports in ExportFormat.FCPX through ExportService after SubtitleExporter2.requireLogin and
 * isSlot2Active both return true, the same gate and format that DavinciFcpxAction uses.
 */
package app.menu;

import app.login.SubtitleExporter2;
import app.export.ExportFormat;
import app.export.ExportService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FcpxSubtitleAction implements ActionListener {
	private final MainMenu mainMenu;

	FcpxSubtitleAction(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		if (SubtitleExporter2.requireLogin(true) && SubtitleExporter2.isSlot2Active(true)) {
			ExportService.export(ExportFormat.FCPX);
		}
	}
}
