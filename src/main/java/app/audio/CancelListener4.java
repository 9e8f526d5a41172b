/*
 * Closes the export dialog without touching its result, so the result reads as cancel unless it
 * was already confirmed.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener4 implements ActionListener {

	private ExportSettingsDialog owner;

	CancelListener4(ExportSettingsDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.dispose();
	}

}
