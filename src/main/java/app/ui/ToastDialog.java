/*
 * Shows a small borderless, always-on-top, non-focusable message bar that hides itself about two
 * seconds after being shown. One shared instance exists, and show() routes every call through
 * ShowToastTask on the event thread.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

import ui.font.FontManager;

public final class ToastDialog extends JDialog {

	/**
	 * 显示Toast
	 * @param message 信息
	 */
	public static void show(String message) {
		Runnable showTask = new ShowToastTask(message);
		if (SwingUtilities.isEventDispatchThread()) {
			showTask.run();
		} else {
			SwingUtilities.invokeLater(showTask);
		}
	}

	/**
	 * 构建Toast
	 */
	private ToastDialog() {
		setUndecorated(true);
		setFocusableWindowState(false);
		setAlwaysOnTop(true);
		setBackground(Color.BLACK);
		getContentPane().setBackground(Color.BLACK);
		// This fixed size only holds until setMessage calls pack(), which sizes the dialog to the
		// label.
		setSize(300, 30);

		messageLabel = new JLabel("Daltanix");
		messageLabel.setBorder(new EmptyBorder(5,10,5,10));
		messageLabel.setFont(FontManager.sans16);
		messageLabel.setForeground(ColorPalette.white);
		messageLabel.setHorizontalAlignment(SwingConstants.CENTER);

		getContentPane().add(messageLabel, BorderLayout.CENTER);

		// The static timer is assigned here while the static instance is being built. Its field
		// declaration has no initializer, which would otherwise run afterwards and reset it.
		hideTimer = new Timer(100, new ToastTimerListener(this));
		hideTimer.setRepeats(true);
	}

	/**
	 * 启动定时器
	 * @param visible 是否显示Toast
	 */
	@Override
	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Showing again while visible resets the count to 20, extending the toast. It hides on
			// the 21st 100 ms tick, about two seconds later.
			remainingTicks = 20;
			if (!hideTimer.isRunning()) {
				hideTimer.start();
			}
		}
	}

	/**
	 * 设置信息
	 * @param message 信息
	 */
	public final void setMessage(String message) {
		messageLabel.setText(message);
		pack();
	}

	/**
	 * Toast的实例
	 */
	final static ToastDialog instance = new ToastDialog();

	/**
	 * 剩余多少个定时周期后自动关闭
	 */
	static int remainingTicks = 0;

	/**
	 * 消失的定时器
	 */
	static Timer hideTimer;

	/**
	 * 信息
	 */
	private JLabel messageLabel;

}
