package app.menu;

import app.daltanix.DaltanixFiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu action that opens a fixed feedback page through DaltanixFiles.
 */
final class FeedbackAction implements ActionListener {
	private final MainMenu mainMenu;

	FeedbackAction(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		DaltanixFiles.openUrl("http://www.sojump.com/jq/7210900.aspx");
	}
}
