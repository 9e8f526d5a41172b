package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

/**
 * Menu action that has the DaltaNix singleton import segments from a project.
 */
final class ImportTimelineAction implements ActionListener {
	private MainMenu owner;

	ImportTimelineAction(MainMenu mainmenu) {
		owner = mainmenu;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		DaltaNix.getInstance().importSegmentsFromProject();
	}
}
