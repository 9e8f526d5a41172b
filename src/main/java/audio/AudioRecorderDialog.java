/*
 * Builds a recording test dialog. Holding the large button records microphone audio into an
 * in-memory buffer. The bottom buttons play that buffer back, play a test WAV file from the temp
 * input folder, or stream microphone input into a WAV file. The audio lines are opened by the
 * window-open listener rather than here, so they are null until the window opens or when opening
 * fails. The record and playback listeners check for null before use.
 */
package audio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.io.ByteArrayOutputStream;

import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.daltanix.DaltanixFiles;

/**
 * 录音测试对话框
 */
public final class AudioRecorderDialog extends JDialog {

	/** 时间标签 */
	private JLabel timeLabel;

	/**
	 * Opened by the window-open listener in a 16 kHz, 16-bit mono format; the field stays null if
	 * opening never reached it.
	 */
	SourceDataLine speakerLine;
	TargetDataLine micLine;
	/**
	 * Holds the captured bytes. Each capture thread resets it first, so playback covers only the
	 * latest recording.
	 */
	ByteArrayOutputStream recordBuffer = new ByteArrayOutputStream();

	public AudioRecorderDialog() {
		setBounds(100, 100, 450, 198);

		JButton recordBtn = new JButton("按住录音");
		recordBtn.setPreferredSize(new Dimension(100, 50));
		recordBtn.addMouseListener(new PushToTalkListener(this));
		getContentPane().add(recordBtn, BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel();
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		JButton playbackBtn;
		(playbackBtn = new JButton("播放")).addActionListener(new PlayListener(this));
		buttonPanel.add(playbackBtn);
		JButton writeFileBtn;
		(writeFileBtn = new JButton("写入文件")).addActionListener(new WriteFileListener(this));
		JButton playTestBtn;
		(playTestBtn = new JButton("播放测试文件")).addActionListener(new PlayTestListener(this));
		// The play-test button is added before the write-file button, so it comes first in the row
		// even though it is created later.
		buttonPanel.add(playTestBtn);
		buttonPanel.add(writeFileBtn);

		timeLabel = new JLabel("00:00");
		timeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		timeLabel.setFont(new Font("Lucida Grande", Font.BOLD, 32));
		getContentPane().add(timeLabel, BorderLayout.NORTH);

		addWindowListener(new RecorderOpenListener(this));
		DaltanixFiles.centerOnScreen(this);
	}
}
