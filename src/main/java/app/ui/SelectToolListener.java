/*
 * Mouse listener for the select button. A click sets AppState's tool code to 0, which ToolBarPanel
 * shows by highlighting its select button, and then requests focus on FocusTarget.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.daltanix.main.AppState;

/**
 * 选择工具监听器
 */
final class SelectToolListener extends MouseAdapter {
	private ToolBarPanel toolBar;
	
	SelectToolListener(ToolBarPanel toolBar) {
		super();
		this.toolBar = toolBar;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		AppState.getInstance().setTool(0);
		FocusTarget.getInstance().requestFocus();
	}
	
}
