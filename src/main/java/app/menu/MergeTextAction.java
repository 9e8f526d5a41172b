package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Menu action that has the DaltaNix singleton merge text from a project.
 */
final class MergeTextAction implements ActionListener {
	private MainMenu owner;

	MergeTextAction(MainMenu mainmenu) {
		owner = mainmenu;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		DaltaNix.getInstance().mergeTextFromProject();
	}
}
