/*
 * Window that shows the text of LogBuffer in a read-only text area. The refresh button and the
 * constructor both call actionPerformed, which replaces the area's whole text with the current
 * log. Closing the window disposes it.
 */
package app.debug;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.daltanix.DaltanixFiles;
import app.log.LogBuffer;

/**
 * 调试窗口：显示运行日志（LogBuffer），可刷新
 */
public final class DebugWindow extends JFrame implements ActionListener {

	private JTextArea logArea;

	public DebugWindow() {
		setTitle("调试窗口");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 600, 450);
		logArea = new JTextArea();
		logArea.setEditable(false);
		getContentPane().add(new JScrollPane(logArea), BorderLayout.CENTER);
		JButton refreshButton = new JButton("刷新");
		refreshButton.addActionListener(this);
		getContentPane().add(refreshButton, BorderLayout.SOUTH);
		// Called with a null event to fill the area before the window is shown; actionPerformed
		// ignores its argument.
		actionPerformed(null);
		DaltanixFiles.centerOnScreen(this);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Replaces rather than appends, so each refresh shows the full current log.
		logArea.setText(LogBuffer.getLog());
	}
}
