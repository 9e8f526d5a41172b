/*
 * Mouse listener for the quick-create button. A click sets AppState's tool code to 2000, which
 * ToolBarPanel shows by highlighting its create button, and then requests focus on FocusTarget.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.daltanix.main.AppState;

/**
 * 快速创建工具监听器
 */
final class CreateToolListener extends MouseAdapter {
	private ToolBarPanel toolBar;
	
	CreateToolListener(ToolBarPanel toolBar) {
		super();
		this.toolBar = toolBar;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		AppState.getInstance().setTool(2000);
		FocusTarget.getInstance().requestFocus();
	}
	
}
