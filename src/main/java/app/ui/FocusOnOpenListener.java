package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * 对话框被打开时执行的动作
 */
final class FocusOnOpenListener extends WindowAdapter {

	/**
	 * 构建对话框被打开时执行的动作
	 * @param parent 监控的对话框
	 */
	FocusOnOpenListener(TestToolsDialog parent) {
		super();
		mainFrame = parent;
	}

	/**
	 * 把焦点给输入框
	 * @param e WindowEvent
	 */
	@Override
	public final void windowOpened(WindowEvent e) {
		// Moves focus once the window is open, because requesting it before the window is shown
		// would have no effect. This assumes addBlockButton has been set by then.
		super.windowOpened(e);
		mainFrame.addBlockButton.requestFocusInWindow();
	}

	private TestToolsDialog mainFrame;

}
