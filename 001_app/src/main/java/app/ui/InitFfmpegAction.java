package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

final class InitFfmpegAction implements ActionListener {

	InitFfmpegAction(SettingsDialog dialog) {
		mainFrame = dialog;
	}

	private SettingsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Runs the default init first, then init with the named ffmpeg profile.
		DaltaNix.init();
		DaltaNix.init("video-playground-ffmpeg");
		mainFrame.dispose();
	}

}
