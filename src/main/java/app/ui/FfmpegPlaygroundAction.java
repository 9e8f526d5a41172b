package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.daltanix.main.DaltaNix;

final class FfmpegPlaygroundAction implements ActionListener {

	FfmpegPlaygroundAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Starts the ffmpeg playground export, then closes the test tools dialog.
		DaltaNix.getInstance();
		DaltaNix.exportMedia("video-playground-ffmpeg");
		// Disposed only after exportMedia returns, so the dialog stays open while that call runs.
		mainFrame.dispose();
	}

}
