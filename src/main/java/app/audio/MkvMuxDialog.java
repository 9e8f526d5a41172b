/*
 * Builds a modal dialog that explains muxing the source video with an ASS subtitle into MKV, and
 * reports which way it was closed. The result field starts as the cancel value. Only the mux
 * button's listener sets it to OK before disposing; the cancel button and the window's close box
 * just dispose. Because the dialog is modal, a caller that shows it blocks until disposal and then
 * reads getResult to decide whether to mux.
 */
package app.audio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import app.daltanix.DaltanixFiles;
import icons.ImageResources;

/**
 * 将视频与ASS字幕封装到MKV的确认对话框
 */
public final class MkvMuxDialog extends JDialog {
	private JPanel buttonPanel;

	/** 标记，当窗口关闭时指示用户触发的按钮：0=封装，2=取消或直接关闭 */
	int result = JOptionPane.CANCEL_OPTION;

	public MkvMuxDialog() {
		setIconImage(ImageResources.icon32);
		setBounds(0, 0, 348, 176);
		setTitle("将视频与ASS文件封装到MKV");
		// Closing from the title bar disposes without setting result, so it counts as cancel.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setModal(true);
		buttonPanel = new JPanel();
		FlowLayout fl_buttonPanel = (FlowLayout) buttonPanel.getLayout();
		fl_buttonPanel.setAlignment(FlowLayout.RIGHT);
		JButton cancelBtn = new JButton("取消");
		cancelBtn.setPreferredSize(new Dimension(80, 29));
		cancelBtn.setFocusable(false);
		buttonPanel.add(cancelBtn);
		cancelBtn.addActionListener(new CancelListener5(this));
		JButton muxConfirmBtn = new JButton("封装MKV");
		muxConfirmBtn.setFocusable(false);
		buttonPanel.add(muxConfirmBtn);
		muxConfirmBtn.setPreferredSize(new Dimension(150, 29));
		// A mouse listener, not an action listener, sets the OK result, so only a mouse click on
		// this unfocusable button confirms.
		muxConfirmBtn.addMouseListener(new MuxButtonListener(this));
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBorder(new EmptyBorder(10, 10, 10, 10));
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		JTextArea noteBar = new JTextArea();
		// The text area is transparent, read-only and line-wrapped, so it reads as a wrapped note
		// inside the padded scroll pane.
		noteBar.setOpaque(false);
		noteBar.setText(
				"将源视频的音视频流与ASS字幕流封装到MKV文件。\n" +
						"由于源视频所包含的音频与视频均不会被转码，所以封装过程会很快，通常需要几秒钟到几十秒钟。");
		noteBar.setEditable(false);
		noteBar.setLineWrap(true);
		scrollPane.setViewportView(noteBar);
		DaltanixFiles.centerOnScreen(this);
	}

	public final int getResult() {
		return result;
	}
}
