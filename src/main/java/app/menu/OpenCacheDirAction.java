/*
 * Asks DaltanixFiles to open a path built from the java.io.tmpdir system property, so a temp
 * directory of /tmp gives /tmp/Daltanix.
 */
package app.menu;

import app.daltanix.DaltanixFiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.io.FilenameUtils;

/**
 * Opens the "Daltanix" folder inside the JVM temp directory.
 */
final class OpenCacheDirAction implements ActionListener {
	private final MainMenu mainMenu;

	OpenCacheDirAction(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		DaltanixFiles.openPath(
				FilenameUtils.concat(System.getProperty("java.io.tmpdir"), "Daltanix"));
	}
}
