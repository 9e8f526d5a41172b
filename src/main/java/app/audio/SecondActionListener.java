/*
 * Forwards any action event to StitchDialog's static access$1500 with the owning dialog, where the
 * work is done.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondActionListener implements ActionListener {

	private StitchDialog owner;

	SecondActionListener(StitchDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent arg0) {
		StitchDialog.access$1500(owner);
	}

}
