/*
 * Relabels the import-media item each time the file menu opens. Without a current project, the
 * item is named "load"; otherwise it is named "replace", with a matching label. The other menu
 * events are ignored.
 */
package app.menu;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.daltanix.main.AppContext;

final class FileMenuListener implements MenuListener {
	private MainMenu owner;

	FileMenuListener(MainMenu mainmenu) {
		owner = mainmenu;
	}

	public final void menuCanceled(MenuEvent menuevent) {
	}

	public final void menuDeselected(MenuEvent menuevent) {
	}

	public final void menuSelected(MenuEvent menuevent) {
		// The project is checked on every opening, so the item follows any project change made
		// since the menu was last shown.
		if (AppContext.getInstance().getProject() == null) {
			owner.importMediaItem.setText("\u5BFC\u5165\u97F3\u89C6\u9891\u6587\u4EF6");
			owner.importMediaItem.setName("load");
		} else {
			owner.importMediaItem.setText("\u66FF\u6362\u97F3\u89C6\u9891\u6587\u4EF6");
			owner.importMediaItem.setName("replace");
		}
		// Prints whether the popup is lightweight each time the menu opens; the value is not used
		// otherwise.
		System.out.println((new StringBuilder())
				.append("isLightWeightPopupEnabled()=")
				.append(owner.fileMenu.getPopupMenu().isLightWeightPopupEnabled())
				.toString());
	}
}
