/*
 * Each menu action starts a new AutoSaveThread with the arguments true and null, so the work runs
 * off the event thread.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.AutoSaveThread;

final class SaveAndExportAction implements ActionListener {
	private MainMenu owner;

	SaveAndExportAction(MainMenu mainmenu) {
		owner = mainmenu;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		(new AutoSaveThread(true, null)).start();
	}
}
