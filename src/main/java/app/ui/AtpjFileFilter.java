/*
 * Accepts only names ending in .atpj, case-sensitively; the directory argument plays no part.
 */
package app.ui;

import java.io.File;
import java.io.FilenameFilter;

final class AtpjFileFilter implements FilenameFilter {
	private SettingsDialog owner;

	AtpjFileFilter(SettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public final boolean accept(File dir, String name) {
		if (name.endsWith(".atpj")) {
			return true;
		}
		return false;
	}
}
