/*
 * Mouse listener for the snap button. Each click flips AppState's snap flag, so true becomes false
 * and false becomes true. ToolBarPanel mirrors the flag on its snap button, and focus then goes to
 * FocusTarget.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.daltanix.main.AppState;

/**
 * 吸附开关监听器
 */
final class SnapToggleListener extends MouseAdapter {
	private ToolBarPanel toolBar;
	
	SnapToggleListener(ToolBarPanel toolBar) {
		super();
		this.toolBar = toolBar;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		if (AppState.getInstance().isSnap()) {
			AppState.getInstance().setSnap(false);
		} else {
			AppState.getInstance().setSnap(true);
		}
		FocusTarget.getInstance().requestFocus();
	}
	
}
