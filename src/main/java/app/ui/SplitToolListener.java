/*
 * Mouse listener for the split button. A click sets AppState's tool code to 100, which
 * ToolBarPanel shows by highlighting its split button, and then requests focus on FocusTarget.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.daltanix.main.AppState;

/**
 * 切割工具监听器
 */
final class SplitToolListener extends MouseAdapter {
	private ToolBarPanel toolBar;
	
	SplitToolListener(ToolBarPanel toolBar) {
		super();
		this.toolBar = toolBar;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		AppState.getInstance().setTool(100);
		FocusTarget.getInstance().requestFocus();
	}
	
}
