/*
 * Handles the select-track item, bound to Shift with Command+A or Ctrl+A, by calling
 * selectLayer(-1) on the FocusTarget singleton; no track is taken from the menu or the event.
 */
package app.menu;

import app.ui.FocusTarget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectTrackListener implements ActionListener {
	private final MenuLabel menuLabel;

	SelectTrackListener(MenuLabel menuLabel) {
		this.menuLabel = menuLabel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		FocusTarget.getInstance().selectLayer(-1);
	}
}
