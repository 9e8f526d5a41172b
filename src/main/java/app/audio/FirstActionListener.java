/*
 * Forwards any action event to StitchDialog's static access$1400 with the owning dialog, where the
 * work is done.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstActionListener implements ActionListener {

	private StitchDialog owner;

	FirstActionListener(StitchDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		StitchDialog.access$1400(owner);
	}

}
