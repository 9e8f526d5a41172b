/*
 * Opens media through the DaltaNix singleton with null as the first argument. The second argument
 * is true only when importMediaItem's component name is exactly "load", and false for any other
 * name.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

final class ImportMediaAction implements ActionListener {
	private final MainMenu mainMenu;

	ImportMediaAction(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		if (this.mainMenu.importMediaItem.getName().equals("load")) {
			DaltaNix.getInstance().openMedia(null, true);
		} else {
			DaltaNix.getInstance().openMedia(null, false);
		}
	}
}
