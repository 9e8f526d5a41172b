/*
 * Builds a modal dialog where the user picks an audio codec (WAV or MP3), an MP3 bitrate, an
 * optional new sample rate and an optional mono or stereo choice. It then turns those choices into
 * encoder command-line options and an output file extension. The small listener classes in this
 * package each hold a reference to the dialog and use its package-private fields to enable or
 * disable controls as boxes and buttons change. The field quality starts at 2 and
 * ConfirmOutputListener sets it to 0. A caller therefore reads getQuality after the modal dialog
 * returns, to tell a confirmation from a cancel or window close, before using buildEncoderArgs and
 * appendExtension.
 */
package app.audio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import app.daltanix.DaltanixFiles;
import icons.ImageResources;

/**
 * 转码为音频参数设定对话框
 */
public final class AudioSettingsDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JPanel audioPanel;
	/**
	 * Left package-private, like the channel buttons and unit labels below, so the toggle
	 * listeners in this package can switch these controls on and off directly.
	 */
	JSpinner bitrateSpinner;
	JSpinner sampleRateSpinner;
	JRadioButton stereoButton, monoButton;
	private JRadioButton mp3Button, wavButton;
	private JLabel bitrateLabel, sampleRateLabel;
	JLabel kbpsLabel, hzLabel;

	/**
	 * Bitrate choices in kbps. The spinner steps through exactly these values, so any default set
	 * on it must be one of them.
	 */
	private final Integer[] bitrates = new Integer[] { 8, 16, 18, 20, 24, 32,
			40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 };
	/**
	 * Sample-rate choices in Hz, used only when the keep-sample-rate box is cleared.
	 */
	private final Integer[] sampleRates = new Integer[] { 2000, 4000, 6000,
			8000, 11025, 16000, 22050, 32000, 44100, 48000, 64000, 88200, 96000,
			176400, 192000 };
	private final ButtonGroup codecGroup = new ButtonGroup();
	private final ButtonGroup channelGroup = new ButtonGroup();
	/**
	 * Starts at 2, and ConfirmOutputListener sets it to 0 when the user confirms; cancelling or
	 * closing the window leaves it at 2.
	 */
	int quality = 2;
	private JCheckBox sampleRateKeepCheck;
	private JCheckBox channelKeepCheck;

	public AudioSettingsDialog() {

		this.setResizable(false);
		this.setIconImage(ImageResources.icon32);
		this.setTitle("转码为音频参数设定");
		// Modal, so setVisible(true) blocks the caller until the dialog is disposed, after which
		// its results can be read.
		this.setModalityType(java.awt.Dialog.DEFAULT_MODALITY_TYPE);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setBounds(100, 100, 450, 250);

		this.getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		this.getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(new BorderLayout());

		audioPanel = new JPanel();
		audioPanel.setMinimumSize(new Dimension(440, 140));
		audioPanel.setMaximumSize(new Dimension(32767, 100));
		audioPanel.setBorder(new CompoundBorder(new TitledBorder(null,
				"音频设定/Audio Settings", TitledBorder.LEADING,
				TitledBorder.TOP, null, null), new EmptyBorder(5, 5, 5, 5)));
		contentPanel.add(audioPanel, BorderLayout.CENTER);
		GridBagLayout gbl_audioPanel = new GridBagLayout();
		// Column 0 holds the row labels and takes all spare width (weight 1.0), columns 1 and 2
		// hold the controls at a minimum of 100 px, and column 3 holds the keep boxes.
		gbl_audioPanel.columnWidths = new int[] { 0, 100, 100, 0, 0 };
		gbl_audioPanel.rowHeights = new int[] { 0, 26, 26, 23, 0 };
		gbl_audioPanel.columnWeights = new double[] { 1.0, 0.0, 0.0, 0.0,
				Double.MIN_VALUE };
		gbl_audioPanel.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0,
				Double.MIN_VALUE };
		audioPanel.setLayout(gbl_audioPanel);

		JLabel codecLabel = new JLabel("编码（Codec）");
		GridBagConstraints gbc_codecLabel = new GridBagConstraints();
		gbc_codecLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_codecLabel.insets = new Insets(0, 0, 5, 5);
		gbc_codecLabel.gridx = 0;
		gbc_codecLabel.gridy = 0;
		audioPanel.add(codecLabel, gbc_codecLabel);

		wavButton = new JRadioButton("WAV");
		wavButton.setFocusable(false);
		codecGroup.add(wavButton);
		GridBagConstraints gbc_wavButton = new GridBagConstraints();
		gbc_wavButton.fill = GridBagConstraints.HORIZONTAL;
		gbc_wavButton.insets = new Insets(0, 0, 5, 5);
		gbc_wavButton.gridx = 1;
		gbc_wavButton.gridy = 0;
		audioPanel.add(wavButton, gbc_wavButton);

		mp3Button = new JRadioButton("MP3");
		mp3Button.setFocusable(false);
		mp3Button.setSelected(true);
		// The listener is added after MP3 is selected, so it does not fire for this initial state;
		// the bitrate spinner simply starts enabled, which matches MP3.
		mp3Button.addItemListener(new BitrateToggleListener(this));
		codecGroup.add(mp3Button);
		GridBagConstraints gbc_mp3Button = new GridBagConstraints();
		gbc_mp3Button.fill = GridBagConstraints.HORIZONTAL;
		gbc_mp3Button.insets = new Insets(0, 0, 5, 5);
		gbc_mp3Button.gridx = 2;
		gbc_mp3Button.gridy = 0;
		audioPanel.add(mp3Button, gbc_mp3Button);

		bitrateLabel = new JLabel("比特率（Bitrate）");
		GridBagConstraints gbc_bitrateLabel = new GridBagConstraints();
		gbc_bitrateLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_bitrateLabel.insets = new Insets(0, 0, 5, 5);
		gbc_bitrateLabel.gridx = 0;
		gbc_bitrateLabel.gridy = 1;
		audioPanel.add(bitrateLabel, gbc_bitrateLabel);

		bitrateSpinner = new JSpinner();
		bitrateSpinner.setModel(new SpinnerListModel(bitrates));
		// SpinnerListModel rejects a value that is not in its list with IllegalArgumentException,
		// so this default must come from the bitrates array.
		bitrateSpinner.setValue(256);
		GridBagConstraints gbc_bitrateSpinner = new GridBagConstraints();
		gbc_bitrateSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_bitrateSpinner.anchor = GridBagConstraints.NORTH;
		gbc_bitrateSpinner.insets = new Insets(0, 0, 5, 5);
		gbc_bitrateSpinner.gridx = 1;
		gbc_bitrateSpinner.gridy = 1;
		audioPanel.add(bitrateSpinner, gbc_bitrateSpinner);

		kbpsLabel = new JLabel("kbps");
		GridBagConstraints gbc_kbpsLabel = new GridBagConstraints();
		gbc_kbpsLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_kbpsLabel.insets = new Insets(0, 0, 5, 5);
		gbc_kbpsLabel.gridx = 2;
		gbc_kbpsLabel.gridy = 1;
		audioPanel.add(kbpsLabel, gbc_kbpsLabel);

		sampleRateLabel = new JLabel("采样率（Samplerate）");
		GridBagConstraints gbc_sampleRateLabel = new GridBagConstraints();
		gbc_sampleRateLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_sampleRateLabel.insets = new Insets(0, 0, 5, 5);
		gbc_sampleRateLabel.gridx = 0;
		gbc_sampleRateLabel.gridy = 2;
		audioPanel.add(sampleRateLabel, gbc_sampleRateLabel);

		sampleRateSpinner = new JSpinner();
		// Starts disabled because the keep box below starts checked.
		sampleRateSpinner.setEnabled(false);
		sampleRateSpinner.setModel(new SpinnerListModel(sampleRates));
		sampleRateSpinner.setValue(44100);
		GridBagConstraints gbc_sampleRateSpinner = new GridBagConstraints();
		gbc_sampleRateSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_sampleRateSpinner.anchor = GridBagConstraints.NORTH;
		gbc_sampleRateSpinner.insets = new Insets(0, 0, 5, 5);
		gbc_sampleRateSpinner.gridx = 1;
		gbc_sampleRateSpinner.gridy = 2;
		audioPanel.add(sampleRateSpinner, gbc_sampleRateSpinner);

		hzLabel = new JLabel("Hz");
		hzLabel.setEnabled(false);
		GridBagConstraints gbc_hzLabel = new GridBagConstraints();
		gbc_hzLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_hzLabel.insets = new Insets(0, 0, 5, 5);
		gbc_hzLabel.gridx = 2;
		gbc_hzLabel.gridy = 2;
		audioPanel.add(hzLabel, gbc_hzLabel);

		sampleRateKeepCheck = new JCheckBox("不变");
		sampleRateKeepCheck.setFocusable(false);
		// Registered before setSelected(true), so checking the box fires it and disables the
		// spinner and Hz label again, keeping them in line with the checked state.
		sampleRateKeepCheck.addItemListener(new SampleRateToggleListener(this));
		sampleRateKeepCheck.setSelected(true);
		GridBagConstraints gbc_sampleRateKeepCheck = new GridBagConstraints();
		gbc_sampleRateKeepCheck.fill = GridBagConstraints.HORIZONTAL;
		gbc_sampleRateKeepCheck.insets = new Insets(0, 0, 5, 0);
		gbc_sampleRateKeepCheck.gridx = 3;
		gbc_sampleRateKeepCheck.gridy = 2;
		audioPanel.add(sampleRateKeepCheck, gbc_sampleRateKeepCheck);

		JLabel channelLabel = new JLabel("声道（Channel）");
		GridBagConstraints gbc_channelLabel = new GridBagConstraints();
		gbc_channelLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_channelLabel.insets = new Insets(0, 0, 0, 5);
		gbc_channelLabel.gridx = 0;
		gbc_channelLabel.gridy = 3;
		audioPanel.add(channelLabel, gbc_channelLabel);

		monoButton = new JRadioButton("单声道");
		monoButton.setFocusable(false);
		channelGroup.add(monoButton);
		GridBagConstraints gbc_monoButton = new GridBagConstraints();
		gbc_monoButton.fill = GridBagConstraints.HORIZONTAL;
		gbc_monoButton.anchor = GridBagConstraints.NORTH;
		gbc_monoButton.insets = new Insets(0, 0, 0, 5);
		gbc_monoButton.gridx = 1;
		gbc_monoButton.gridy = 3;
		audioPanel.add(monoButton, gbc_monoButton);

		stereoButton = new JRadioButton("立体声");
		stereoButton.setFocusable(false);
		stereoButton.setSelected(true);
		channelGroup.add(stereoButton);
		GridBagConstraints gbc_stereoButton = new GridBagConstraints();
		gbc_stereoButton.fill = GridBagConstraints.HORIZONTAL;
		gbc_stereoButton.insets = new Insets(0, 0, 0, 5);
		gbc_stereoButton.anchor = GridBagConstraints.NORTH;
		gbc_stereoButton.gridx = 2;
		gbc_stereoButton.gridy = 3;
		audioPanel.add(stereoButton, gbc_stereoButton);

		channelKeepCheck = new JCheckBox("不变");
		// Registered before the box is checked, so setSelected(true) fires it. That is the step
		// that disables the mono and stereo buttons at start, since they are created enabled.
		channelKeepCheck.addItemListener(new ChannelToggleListener(this));
		channelKeepCheck.setFocusable(false);
		channelKeepCheck.setSelected(true);
		GridBagConstraints gbc_channelKeepCheck = new GridBagConstraints();
		gbc_channelKeepCheck.gridx = 3;
		gbc_channelKeepCheck.gridy = 3;
		audioPanel.add(channelKeepCheck, gbc_channelKeepCheck);

		JPanel buttonPane = new JPanel();
		buttonPane.setBorder(null);
		FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
		buttonPane.setLayout(flowLayout);
		this.getContentPane().add(buttonPane, BorderLayout.SOUTH);

		JButton cancelButton = new JButton("取消");
		cancelButton.setPreferredSize(new Dimension(100, 30));
		cancelButton.addActionListener(new CancelListener(this));
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);

		JButton okButton = new JButton("确定输出");
		okButton.setPreferredSize(new Dimension(150, 30));
		okButton.addActionListener(new ConfirmOutputListener(this));
		okButton.setActionCommand("OK");
		buttonPane.add(okButton);
		// Pressing Enter in the dialog triggers the confirm button.
		this.getRootPane().setDefaultButton(okButton);

		DaltanixFiles.centerOnScreen(this);
	}

	/**
	 * Builds the encoder options from the current control state, skipping the controls that do not
	 * apply: bitrate only for MP3, channel count and sample rate only when their keep boxes are
	 * cleared. For example, MP3 at 256 with both keep boxes checked gives -vn -acodec libmp3lame
	 * -ab 256k, and WAV with mono at 22050 Hz gives -vn -acodec pcm_s16le -ac 1 -ar 22050. The raw
	 * list holds only Strings.
	 */
	public final ArrayList buildEncoderArgs() {
		ArrayList args = new ArrayList();
		// -vn drops any video stream, so the output holds audio only.
		args.add("-vn");
		args.add("-acodec");
		if (wavButton.isSelected()) {
			// 16-bit little-endian PCM is used for WAV, and no bitrate option follows because the
			// spinner does not apply to this codec.
			args.add("pcm_s16le");
		} else {
			args.add("libmp3lame");
			args.add("-ab");
			args.add(bitrateSpinner.getValue() + "k");
		}
		if (!channelKeepCheck.isSelected()) {
			args.add("-ac");
			if (monoButton.isSelected()) {
				args.add("1");
			} else {
				args.add("2");
			}
		}
		if (!sampleRateKeepCheck.isSelected()) {
			args.add("-ar");
			// String concatenation turns the Integer spinner value into its decimal text, e.g.
			// 22050 becomes "22050".
			args.add(sampleRateSpinner.getValue() + "");
		}

		return args;
	}

	/**
	 * Appends .wav or .mp3 according to the codec buttons. An existing extension is not removed,
	 * so "a.mp4" becomes "a.mp4.mp3".
	 */
	public final String appendExtension(String f) {
		if (this.wavButton.isSelected()) {
			return f + ".wav";
		}
		return f + ".mp3";
	}

	/**
	 * Returns 0 once the user has confirmed, otherwise the initial 2.
	 */
	public final int getQuality() {
		return this.quality;
	}

}
