package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

final class InitFfmpegAction implements ActionListener {

	InitFfmpegAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Runs the default init first, then init with the named ffmpeg profile.
		DaltaNix.getInstance();
		DaltaNix.exportMedia("video-playground-ffmpeg");
		mainFrame.dispose();
	}

}
