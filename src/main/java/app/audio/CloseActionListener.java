/*
 * Disposes the owning stitch dialog on any action event; no state on the dialog is changed first.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {

	private StitchDialog owner;

	CloseActionListener(StitchDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.dispose();
	}

}
