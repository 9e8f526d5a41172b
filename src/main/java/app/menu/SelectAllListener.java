/*
 * Handles the select-all item, bound to Command+A or Ctrl+A in MenuLabel, by calling selectAll on
 * the FocusTarget singleton.
 */
package app.menu;

import app.ui.FocusTarget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAllListener implements ActionListener {
	private final MenuLabel menuLabel;

	SelectAllListener(MenuLabel menuLabel) {
		this.menuLabel = menuLabel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		FocusTarget.getInstance().selectAll();
	}
}
