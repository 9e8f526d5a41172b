package app.export;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JOptionPane;

final class ConvertCancelListener extends MouseAdapter {

	private H265TranscodeThread owner;

	ConvertCancelListener(H265TranscodeThread owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if(e.isAltDown()) {
			H265TranscodeThread.cancelTranscode(this.owner, true);
			return;
		}
		int c = JOptionPane.showConfirmDialog(this.owner.progressFrame.getDialog(),
				"此操作会终止当前的转码任务\n但是未完成的文件不会被删除", "确定要取消转码？", JOptionPane.YES_NO_OPTION);
		if (c != 0)
			return;
		try {
			this.owner.progressFrame.getDialog().setTitle("正在终止转码…");
			this.owner.processInput.write("q");
			this.owner.processInput.flush();
		} catch (IOException e1) {
			// IGNORE
		}
	}

}
