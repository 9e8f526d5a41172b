/*
 * When the main window loses focus, it resets the tool in the shared AppState to 0 and logs it;
 * gaining focus does nothing.
 */
package app.ui;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import org.daltanix.main.AppState;

final class WindowFocusHandler implements WindowFocusListener {

	private MainWindow frame;

	WindowFocusHandler(MainWindow frame) {
		this.frame = frame;
	}

	/**
	 * 窗口失去焦点，状态复位。
	 */
	@Override
	public final void windowLostFocus(WindowEvent e) {
		AppState.getInstance().setTool(0);
		System.out.println("window-focus-lost");
	}

	@Override
	public final void windowGainedFocus(WindowEvent e) {
	}
}
