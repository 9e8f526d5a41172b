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
	
	/**
	 * Flips the snap flag in AppState; the button highlight follows through the Snap-Change
	 * notice, not here. Focus returns to the main panel.
	 */
	@Override
	public final void mouseClicked(MouseEvent e) {
		if (AppState.getInstance().isSnapEnabled()) {
			AppState.getInstance().setSnapEnabled(false);
		} else {
			AppState.getInstance().setSnapEnabled(true);
		}
		FocusTarget.getInstance().requestFocus();
	}
	
}
