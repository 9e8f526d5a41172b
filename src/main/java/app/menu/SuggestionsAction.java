package app.menu;

import app.daltanix.DaltanixFiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu action that opens a fixed suggestions page through DaltanixFiles.
 */
final class SuggestionsAction implements ActionListener {
	private final MainMenu mainMenu;

	SuggestionsAction(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		DaltanixFiles.openUrl("http://www.sojump.hk/jq/7209771.aspx");
	}
}
