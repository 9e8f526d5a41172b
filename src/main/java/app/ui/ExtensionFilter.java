/*
 * Chooser filter that accepts a name only when it ends with the dialog's current fileExtension,
 * with case counting.
 */
package app.ui;

import java.io.File;
import java.io.FilenameFilter;

final class ExtensionFilter implements FilenameFilter {
	private CharsetPreviewDialog dialog;
	
	ExtensionFilter(CharsetPreviewDialog dialog){
		this.dialog =dialog;
	}

	@Override
	public final boolean accept(File dir, String name) {
		if (name.endsWith(dialog.fileExtension)) {
			return true;
		}
		return false;
	}

}
