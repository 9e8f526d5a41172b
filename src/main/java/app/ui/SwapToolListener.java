/*
 * Mouse listener for the swap button. A click sets AppState's tool code to 11, which ToolBarPanel
 * shows by highlighting its swap button, and then requests focus on FocusTarget.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.daltanix.main.AppState;

/**
 * 交换工具监听器
 */
final class SwapToolListener extends MouseAdapter {
	private ToolBarPanel toolBar;
	
	SwapToolListener(ToolBarPanel toolBar) {
		super();
		this.toolBar = toolBar;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		AppState.getInstance().setTool(11);
		FocusTarget.getInstance().requestFocus();
	}
	
}
