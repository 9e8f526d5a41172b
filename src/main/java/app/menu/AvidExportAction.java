/*
 * Opens an ExportDialog only when both SubtitleExporter2 checks pass; the && stops at
 * requireLogin, so isSlot2Active is asked only after requireLogin returns true.
 */
package app.menu;

import app.login.SubtitleExporter2;
import app.ui.ExportDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AvidExportAction implements ActionListener {
	private final MainMenu mainMenu;

	AvidExportAction(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		if (SubtitleExporter2.requireLogin(true) && SubtitleExporter2.isSlot2Active(true)) {
			new ExportDialog().setVisible(true);
		}
	}
}
