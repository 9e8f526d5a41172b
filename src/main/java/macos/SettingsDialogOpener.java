/*
 * Runnable queued on the event dispatch thread by the Preferences handler; each run shows a new
 * settings dialog.
 */
package macos;

import app.ui.SettingsDialog;

/**
 * 交由事件分派线程执行，用来弹出设置对话框，这样不会阻塞当前的事件监听。
 */
final class SettingsDialogOpener implements Runnable {
	private MacAppListener listener;

	SettingsDialogOpener(MacAppListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		new SettingsDialog().setVisible(true);
	}
}
