/*
 * Accepts only names ending in the lowercase suffix .txt. The test is case-sensitive, so NOTES.TXT
 * is rejected, and the directory argument is ignored.
 */
package app.ui;

import java.io.File;
import java.io.FilenameFilter;

final class TxtFilenameFilter implements FilenameFilter {

	private BilingualImportDialog dialog;
	
	TxtFilenameFilter(BilingualImportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final boolean accept(File _dir, String _name) {
		if (_name.endsWith(".txt")) {
			return true;
		} else {
			return false;
		}
	}
}
