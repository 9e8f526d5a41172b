/*
 * Marks the export dialog as confirmed and disposes it, which ends the modal wait of whoever
 * opened it.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ConfirmListener2 implements ActionListener {

	private ExportSettingsDialog owner;

	ConfirmListener2(ExportSettingsDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.setResult(JOptionPane.OK_OPTION);
		owner.dispose();
	}

}
