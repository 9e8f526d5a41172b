package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Menu action that has the DaltaNix singleton import styles from a project.
 */
final class ImportStyleAction implements ActionListener {
	private MainMenu owner;

	ImportStyleAction(MainMenu mainmenu) {
		owner = mainmenu;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		DaltaNix.getInstance().importStyleFromProject();
	}
}
