/*
 * Answers the About menu command by queuing an AboutDialogRunnable on the Swing event thread with
 * invokeLater instead of building the dialog inside the listener.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class AboutAction implements ActionListener {
	private final MainMenu mainMenu;

	AboutAction(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		SwingUtilities.invokeLater(new AboutDialogRunnable(this));
	}
}
