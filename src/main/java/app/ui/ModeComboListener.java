/*
 * Maps the mode combo's index 0 to 3 onto TrackLayout output formats "A" to "D", the same order as
 * StyleManagerPanel's labels, and prints the index to standard output.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.TrackLayout;

final class ModeComboListener implements ItemListener {

	private StyleManagerPanel owner;

	ModeComboListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// The DESELECTED event for the old item is skipped, so the format is written once per
		// change.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			switch (owner.modeCombo.getSelectedIndex()) {
				case 0:
					TrackLayout.getInstance().setOutputFormat("A");
					break;
				case 1:
					TrackLayout.getInstance().setOutputFormat("B");
					break;
				case 2:
					TrackLayout.getInstance().setOutputFormat("C");
					break;
				case 3:
					TrackLayout.getInstance().setOutputFormat("D");
					break;
			}
			System.out.println(owner.modeCombo.getSelectedIndex());
		}
	}
}
