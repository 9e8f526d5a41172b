/*
 * Chat window over the shared LogBuffer. A 500 ms Swing timer copies the part of the log beyond
 * the length recorded at construction into the text area. Each sent line is broadcast through
 * Logger and appended to the log with a "我：" prefix, so it appears on the next tick. start must be
 * called to begin refreshing, and dispose stops both the timer and Logger before closing.
 */
package chatserver;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;

import app.daltanix.DaltanixFiles;
import app.log.LogBuffer;

/**
 * 聊天窗口。显示本窗口打开之后的聊天日志，输入一行文字发送给对方
 */
public final class TalkDialog extends JDialog implements ActionListener {

	private JTextArea logArea;
	private JTextField inputField;
	private int logStart;//打开窗口时日志的长度，只显示之后的内容
	private Timer refreshTimer;

	/**
	 * 构造函数
	 * @param peer 对方服务器地址，为null时本机是服务器
	 */
	public TalkDialog(String peer) {
		setTitle(peer == null ? "局域网协作 - 主机" : "局域网协作 - " + peer);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 400, 360);
		logArea = new JTextArea();
		logArea.setEditable(false);
		logArea.setLineWrap(true);
		getContentPane().add(new JScrollPane(logArea), BorderLayout.CENTER);
		JPanel inputPanel = new JPanel(new BorderLayout());
		inputField = new JTextField();
		// Pressing Enter in the field and clicking the send button share the same actionPerformed
		// handler.
		inputField.addActionListener(this);
		inputPanel.add(inputField, BorderLayout.CENTER);
		JButton sendButton = new JButton("发送");
		sendButton.addActionListener(this);
		inputPanel.add(sendButton, BorderLayout.EAST);
		getContentPane().add(inputPanel, BorderLayout.SOUTH);
		// Recorded at construction, so anything logged between construction and start is still
		// shown.
		logStart = LogBuffer.getLog().length();
		refreshTimer = new Timer(500, new RefreshListener());
		DaltanixFiles.centerOnScreen(this);
	}

	/**
	 * 显示窗口并开始刷新聊天日志
	 */
	public final void start() {
		refreshTimer.start();
		setVisible(true);
	}

	/**
	 * 关闭窗口即停止共享（主机）或断开连接（客户端）
	 */
	@Override
	public final void dispose() {
		refreshTimer.stop();
		Logger.getInstance().stop();
		super.dispose();
	}

	/**
	 * 发送输入框中的一行文字
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		String line = inputField.getText();
		// An empty field sends nothing; whitespace-only text is still sent.
		if (line.isEmpty()) {
			return;
		}
		Logger.getInstance().broadcast(line, 0);
		LogBuffer.appendLog("我：" + line);
		inputField.setText("");
	}

	/**
	 * 定时把新日志显示到窗口中
	 */
	private final class RefreshListener implements ActionListener {
		@Override
		public final void actionPerformed(ActionEvent e) {
			String log = LogBuffer.getLog();
			// If the log is no longer than the recorded length, the area is emptied instead of
			// calling substring; trim removes leading and trailing blank lines.
			String text = log.length() > logStart ? log.substring(logStart).trim() : "";
			// The text is replaced only when it changed, so an unchanged log does not reset the
			// caret every 500 ms.
			if (!text.equals(logArea.getText())) {
				logArea.setText(text);
				// Moving the caret to the end makes the scroll pane follow the newest line.
				logArea.setCaretPosition(text.length());
			}
		}
	}
}
