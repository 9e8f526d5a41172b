/*
 * A clickable label drives a three-state reaction test: idle, waiting on a one-shot Swing timer,
 * and green. A click when idle starts the timer with a random delay, and when the timer fires the
 * label turns green and the time is recorded. A click while green shows the elapsed milliseconds
 * and goes back to idle. A click while still waiting stops the timer as a false start.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import app.daltanix.DaltanixFiles;

/**
 * 反应速度测试：单击开始，1到3秒后变为绿色，再单击时显示所用的毫秒数
 */
final class ReactionTimeDialog extends JDialog {

	private JLabel board;
	private Timer timer;
	/**
	 * Together with timer.isRunning(), this field decides which of the three click branches runs.
	 */
	private long shownAt = -1;// 变绿的时刻，-1为未开始

	ReactionTimeDialog() {
		setTitle("反应速度测试");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 400, 300);
		board = new JLabel("单击开始", SwingConstants.CENTER);
		board.setOpaque(true);
		board.setBackground(Color.DARK_GRAY);
		board.setForeground(Color.WHITE);
		board.addMouseListener(new BoardClickListener());
		getContentPane().add(board, BorderLayout.CENTER);
		timer = new Timer(1000, new ShowListener());
		// One-shot, so each start fires ShowListener exactly once.
		timer.setRepeats(false);
		DaltanixFiles.centerOnScreen(this);
	}

	private final class ShowListener implements ActionListener {
		@Override
		public final void actionPerformed(ActionEvent e) {
			board.setBackground(new Color(0, 160, 80));
			board.setText("单击！");
			// Wall-clock time; the reaction shown is the difference from this value at the next
			// click.
			shownAt = System.currentTimeMillis();
		}
	}

	private final class BoardClickListener extends MouseAdapter {
		@Override
		public final void mouseClicked(MouseEvent e) {
			if (shownAt != -1) {
				board.setText((System.currentTimeMillis() - shownAt) + " 毫秒，单击重新开始");
				board.setBackground(Color.DARK_GRAY);
				shownAt = -1;
			} else if (!timer.isRunning()) {
				board.setText("等待变绿……");
				// The initial delay is 1000 ms plus 0 to just under 2000 ms, re-drawn on every
				// start.
				timer.setInitialDelay(1000 + (int) (Math.random() * 2000));
				timer.start();
			} else {
				timer.stop();
				board.setText("太早了，单击重新开始");
			}
		}
	}
}
