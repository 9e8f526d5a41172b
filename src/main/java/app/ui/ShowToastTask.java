/*
 * Shows a message in the shared toast. Setting the text repacks the dialog, which then gets
 * centred and shown.
 */
package app.ui;

import app.daltanix.DaltanixFiles;

final class ShowToastTask implements Runnable {

	/**
	 * 构建显示Toast的程序
	 * @param message 信息
	 */
	ShowToastTask(String message) {
		this.message = message;
	}

	@Override
	public void run() {
		ToastDialog.instance.setMessage(message);
		DaltanixFiles.centerOnScreen(ToastDialog.instance);
		ToastDialog.instance.setVisible(true);
	}

	private final String message;
}
