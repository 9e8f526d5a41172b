/*
 * Handles the refresh item, which MenuLabel binds to F5, by asking the FocusTarget singleton to
 * lay itself out again.
 */
package app.menu;

import app.ui.FocusTarget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements
		ActionListener {
	private final MenuLabel menuLabel;

	RefreshListener(MenuLabel menuLabel) {
		this.menuLabel = menuLabel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		FocusTarget.getInstance().relayout();
	}
}
