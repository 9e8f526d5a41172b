/*
 * Starts an LRC import through LrcManager without naming a file.
 */
package app.menu;

import app.lrc.LrcManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class ImportLrcAction implements ActionListener {
	private final MainMenu mainMenu;

	ImportLrcAction(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// The cast fixes the null argument's type, so the importLrcFile overload taking a File is
		// the one selected.
		LrcManager.importLrcFile((File) null);
	}
}
