/*
 * Positions each MainWindow child for the layout that puts the timeline across the top. The track
 * list and waveform view span the upper row, the left panel with its toolbars and the preview sit
 * at the lower right, and videoPanel fills the lower left.
 */
package app.ui;

import javax.swing.JFrame;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

final class TopLayoutTask implements Runnable {

	private MainWindow frame;

	TopLayoutTask(MainWindow frame) {
		this.frame = frame;
	}

	@Override
	public final void run() {
		System.out.println("Relayout>>");
		int width = frame.getWidth();
		int height = frame.getHeight();
		// Height of the timeline strip: 225 normally, 245 when maximised, plus one when not on
		// macOS.
		int timeHeight = 215 + 10;
		if (frame.getExtendedState() == JFrame.MAXIMIZED_BOTH) {
			timeHeight = 225 + 20;
		}
		if (!RuntimeUtil.isMac()) {
			timeHeight++;
		}
		if (frame.macLayout) {
			frame.controlBar.setBounds(0, 5, 72, 22);
			frame.toolBar.setBounds(frame.getWidth() - 180 - 3, 5, 180, 22);
		}
		else {
			frame.controlBar.setBounds(frame.getWidth() - 72, 5, 72, 22);
			// 252 is the 72 px control bar plus the 180 px toolbar, so the toolbar ends 3 px left
			// of the window buttons.
			frame.toolBar.setBounds(frame.getWidth() - 252 - 3, 5, 180, 22);
		}
		frame.scrollPane.setBounds(3, 32, 32, timeHeight);
		frame.playlistView.setBounds(34, 32, width - 6 - 31, timeHeight);
		int videoHeight = 0;
		int videoWidth = 0;
		// At the 1280x760 minimum off macOS, timeHeight is 226, videoHeight is
		// 760-32-25-22-45-226-12 = 398 and videoWidth is (int)(398/9*16)-2 = 705.
		videoHeight = height - 32 - 25 - 22 - 45 - timeHeight - 12;// 剩余高度
		videoWidth = (int) (videoHeight / 9f * 16) - 2;
		// The left panel starts below statusBar and topBar and always ends at height-48, where
		// bottomPanel begins; in the example that is 314+398 = 712.
		frame.leftPanel.setBounds(width - 3 - videoWidth, timeHeight + 32 + 25 + 22 + 9, videoWidth,
				videoHeight);
		frame.statusBar.setBounds(width - 3 - videoWidth, timeHeight + 32 + 3, 200, 25);
		// sideBar is a fixed 200 px wide at the right edge, on the same row as statusBar.
		frame.sideBar.setBounds(width - 200, timeHeight + 32 + 3, 200, 25);
		frame.topBar.setBounds(width - 3 - videoWidth, timeHeight + 32 + 25 + 6, videoWidth,
				22);
		frame.bottomPanel.setBounds(width - 3 - videoWidth, height - 3 - 45, videoWidth, 45);
		frame.videoPanel.setBounds(3, frame.playlistView.getY() + timeHeight + 3, width
				- videoWidth - 6 - 3, height - 9 - timeHeight - 32);
		frame.paintComponents(frame.getGraphics());
	}
}
