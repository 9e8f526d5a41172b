/*
 * Prints the loaded player's media length to the error stream, or a load-failure message when no
 * player exists, and closes the dialog either way.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.PlayerState;

final class PrintMediaLengthAction implements ActionListener {

	PrintMediaLengthAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (PlayerState.getInstance().getPlayer() == null) {
			System.err.println("播放器未成功加载");
		} else {
			System.err.println("VLC媒体长度：" + (PlayerState.getInstance().getPlayer().getMediaPlayer().getLength()));
		}
		mainFrame.dispose();
	}

}
