/*
 * Mouse listener for the toolbar's bind button. A click sets AppState's tool code to 10, which
 * ToolBarPanel shows by highlighting its bind button, and then requests focus on FocusTarget.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.daltanix.main.AppState;

/**
 * 绑定工具监听器
 */
final class BindToolListener extends MouseAdapter {
	private ToolBarPanel toolBar;
	
	BindToolListener(ToolBarPanel toolBar) {
		super();
		this.toolBar = toolBar;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		AppState.getInstance().setTool(10);
		FocusTarget.getInstance().requestFocus();
	}
	
}
