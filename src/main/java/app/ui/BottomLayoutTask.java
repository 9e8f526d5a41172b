/*
 * Positions each MainWindow child with absolute bounds for the layout that puts the timeline along
 * the bottom. MainWindow.relayout posts it to the event thread, so it reads the frame size as it
 * is when the task runs.
 */
package app.ui;

import javax.swing.JFrame;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

final class BottomLayoutTask implements Runnable {

	private MainWindow frame;

	BottomLayoutTask(MainWindow frame) {
		this.frame = frame;
	}

	@Override
	public final void run() {
		System.out.println("Relayout>>");
		int width = frame.getWidth();
		int height = frame.getHeight();
		// Height of the timeline strip: 185 normally, 205 when maximised, plus one when not on
		// macOS.
		int timeHeight = 185;
		if (frame.getExtendedState() == JFrame.MAXIMIZED_BOTH) {
			timeHeight = 205;
		}
		if (!RuntimeUtil.isMac()) {
			timeHeight++;
		}
		// The track list, waveform view and side toolbar share one row, 3 px above the bottom
		// edge.
		frame.scrollPane.setBounds(3, height - 3 - timeHeight, 32, timeHeight);
		frame.playlistView.setBounds(34, height - 3 - timeHeight, width - 9 - 31 - 22,
				timeHeight);
		frame.sideBar.setBounds(width - 3 - 22, height - 3 - timeHeight, 22, timeHeight);
		// Everything above is derived from the row's top, e.g. a 760 px window off macOS gives
		// timeHeight 186, row y 571, barY 546, videoHeight 473 and videoWidth (int)(473/9*16)-2 =
		// 838.
		int barY = frame.scrollPane.getY() - 3 - 22;
		int videoHeight = barY - 3 - 32 - 38;
		int videoWidth = (int) (videoHeight / 9f * 16) - 2;
		frame.leftPanel.setBounds(3, 32, videoWidth, videoHeight);
		frame.bottomPanel.setBounds(3, barY - 3 - 38, videoWidth, 38);
		frame.topBar.setBounds(3, frame.scrollPane.getY() - 3 - 22, videoWidth, 22);
		frame.videoPanel.setBounds(frame.leftPanel.getWidth() + 6, 32,
				width - frame.leftPanel.getWidth() - 6 - 3, barY - 3 - 32);
		frame.statusBar.setBounds(frame.videoPanel.getX() - 3, barY,
				frame.videoPanel.getWidth(), 22);
		// 窗口按钮与工具栏
		if (frame.macLayout) {
			frame.controlBar.setBounds(0, 5, 72, 22);
			frame.toolBar.setBounds(frame.getWidth() - 180 - 3, 5, 180, 22);
		}
		else {
			frame.controlBar.setBounds(frame.getWidth() - 72, 5, 72, 22);
			frame.toolBar.setBounds(frame.getWidth() - 180 - 30 - 42 - 3, 5, 180, 22);
		}
		// Paints at once so the new bounds show without waiting for a scheduled repaint.
		frame.paintComponents(frame.getGraphics());
	}
}
