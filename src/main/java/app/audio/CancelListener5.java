/*
 * Closes the MKV mux dialog from its cancel button without touching its result, which therefore
 * keeps the cancel value.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 手动点击取消按钮的动作监听器
 */
final class CancelListener5 implements ActionListener {
	/** 父对话框 */
	private MkvMuxDialog dialog;

	CancelListener5(MkvMuxDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		dialog.dispose();
	}
}
