/*
 * Handles clicks on the progress dialog's cancel button by stopping the AudioTranscoder it was
 * built with, either at once through its flag or, after a confirmation, by asking ffmpeg to quit.
 */
package app.export;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * 进度条上面的取消按钮被单击了
 */
final class CancelClickListener extends MouseAdapter {

	private AudioTranscoder transcoder;

	CancelClickListener(AudioTranscoder transcoder) {
		this.transcoder = transcoder;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {

		// An Alt-click skips the confirmation and only sets the flag that ends the read loop.
		if (e.isAltDown()) {
			transcoder.cancelled = true;
			return;
		}

		int option = JOptionPane.showConfirmDialog(
				transcoder.progressDialog.getWindow(), "此操作会终止当前的转码任务\n"
						+ "但是未完成的文件不会被删除", "确定要取消转码？",
				JOptionPane.YES_NO_OPTION);

		// OK_OPTION and YES_OPTION share the value 0, so a Yes answer passes this check.
		if (option != JOptionPane.OK_OPTION) {
			return;
		}

		try {
			transcoder.progressDialog.getWindow().setTitle("正在终止转码…");

			// 向 ffmpeg 的标准输入发送 q 使其退出
			transcoder.stdinWriter.write("q");
			// Flushing pushes the q out of the writer's buffer to ffmpeg straight away.
			transcoder.stdinWriter.flush();
		} catch (IOException ioe) {
			return;
		}
	}
}
