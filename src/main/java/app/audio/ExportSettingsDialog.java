/*
 * Builds a modal dialog that collects ProRes video and audio export options and turns the user's
 * choices into encoder argument strings. The constructor lays out two GridBag sections and wires
 * listeners that keep dependent controls in step: the codec choice drives the pixel-format list,
 * and the WAV/AAC choice drives the bitrate controls. It then adds cancel and confirm buttons.
 * Listeners in the same package reach the package-private combos, spinner, label and models
 * directly. After the dialog closes, callers read getResult and, if it is confirmed, the getters,
 * which read the live component state.
 */
package app.audio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import app.daltanix.DaltanixFiles;
import icons.ImageResources;

public final class ExportSettingsDialog extends JDialog {

	private final JPanel contentPanel;
	private JPanel videoPanel;
	/**
	 * Package-private so CodecProfileListener can read its selection; the item order matters
	 * because getProfileIndex returns the raw index.
	 */
	JComboBox codecCombo;
	/**
	 * Its model is swapped among the three models below, and getPixelFormat relies on each of them
	 * listing formats in the same order.
	 */
	JComboBox colorCombo;
	private JPanel audioPanel;
	/**
	 * Enabled only while AAC is picked; AacSelectedListener and WavSelectedListener toggle it
	 * together with kbpsLabel.
	 */
	JSpinner bitrateSpinner;
	private JRadioButton aacRadio;
	private JRadioButton wavRadio;
	JLabel kbpsLabel;
	private JLabel audioCodecLabel;
	private JLabel bitrateLabel;
	private JLabel codecLabel;
	private JLabel colorLabel;
	private final ButtonGroup audioGroup = new ButtonGroup();

	//可选的像素格式
	DefaultComboBoxModel yuv422Model = new DefaultComboBoxModel(new String[] {"YUV 422"});
	/**
	 * Each model lists a prefix of the same sequence, so an index names the same format whichever
	 * model is active.
	 */
	DefaultComboBoxModel yuv444Model = new DefaultComboBoxModel(new String[] {"YUV 422", "YUV 444"});
	DefaultComboBoxModel yuva444Model = new DefaultComboBoxModel(new String[] {"YUV 422", "YUV 444", "YUVA 444"});
	/**
	 * Stays CANCEL_OPTION when the dialog is closed through the cancel button or the window frame;
	 * among these listeners only ConfirmListener2 calls setResult.
	 */
	private int result = JOptionPane.CANCEL_OPTION;

	public ExportSettingsDialog() {

		//窗体的默认设置
		setIconImage(ImageResources.icon32);
		setTitle("视频转码参数设定");
		setResizable(false);
		// DEFAULT_MODALITY_TYPE is application-modal, so setVisible(true) blocks the caller until
		// the dialog is disposed.
		setModalityType(DEFAULT_MODALITY_TYPE);
		// Closing through the window frame disposes the dialog without touching result, which then
		// reads as cancel.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 385, 280);
		getContentPane().setLayout(new BorderLayout());
		contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		videoPanel = new JPanel();
		videoPanel.setBorder(new CompoundBorder(new TitledBorder(null, "视频设定/Video Settings", TitledBorder.LEADING, TitledBorder.TOP, null, null), new EmptyBorder(5, 5, 5, 5)));
		contentPanel.add(videoPanel, BorderLayout.CENTER);
		GridBagLayout videoLayout = new GridBagLayout();
		videoLayout.columnWidths = new int[] {91, 210, 0};
		videoLayout.rowHeights = new int[] {27, 27, 0};
		videoLayout.columnWeights = new double[] {1.0, 0.0, Double.MIN_VALUE};
		videoLayout.rowWeights = new double[] {0.0, 0.0, Double.MIN_VALUE};
		videoPanel.setLayout(videoLayout);
		codecLabel = new JLabel("编码（Codec）");
		GridBagConstraints gbc_codecLabel = new GridBagConstraints();
		gbc_codecLabel.anchor = GridBagConstraints.WEST;
		gbc_codecLabel.insets = new Insets(0, 0, 5, 5);
		gbc_codecLabel.gridx = 0;
		gbc_codecLabel.gridy = 0;
		videoPanel.add(codecLabel, gbc_codecLabel);
		codecCombo = new JComboBox();
		codecCombo.setModel(new DefaultComboBoxModel(new String[] {"Apple ProRes Proxy", "Apple ProRes LT", "Apple ProRes SQ", "Apple ProRes HQ", "Apple ProRes 4444"}));
		// Index 2 is selected before the listener is attached, so no event fires; the color model
		// is therefore set by hand below to the one the listener would pick for index 2.
		codecCombo.setSelectedIndex(2);
		codecCombo.addItemListener(new CodecProfileListener(this));
		GridBagConstraints gbc_codecCombo = new GridBagConstraints();
		gbc_codecCombo.fill = GridBagConstraints.HORIZONTAL;
		gbc_codecCombo.anchor = GridBagConstraints.NORTH;
		gbc_codecCombo.insets = new Insets(0, 0, 5, 0);
		gbc_codecCombo.gridx = 1;
		gbc_codecCombo.gridy = 0;
		videoPanel.add(codecCombo, gbc_codecCombo);
		colorLabel = new JLabel("色彩（Color）");
		GridBagConstraints gbc_colorLabel = new GridBagConstraints();
		gbc_colorLabel.anchor = GridBagConstraints.WEST;
		gbc_colorLabel.insets = new Insets(0, 0, 0, 5);
		gbc_colorLabel.gridx = 0;
		gbc_colorLabel.gridy = 1;
		videoPanel.add(colorLabel, gbc_colorLabel);
		colorCombo = new JComboBox();
		colorCombo.setModel(yuv444Model);
		colorCombo.setSelectedIndex(0);
		GridBagConstraints gbc_colorCombo = new GridBagConstraints();
		gbc_colorCombo.fill = GridBagConstraints.HORIZONTAL;
		gbc_colorCombo.anchor = GridBagConstraints.NORTH;
		gbc_colorCombo.gridx = 1;
		gbc_colorCombo.gridy = 1;
		videoPanel.add(colorCombo, gbc_colorCombo);
		audioPanel = new JPanel();
		audioPanel.setBorder(new CompoundBorder(new TitledBorder(null,
			"音频设定/Audio Settings", TitledBorder.LEADING, TitledBorder.TOP, null, null), new EmptyBorder(5, 5, 5, 5)));
		contentPanel.add(audioPanel, BorderLayout.SOUTH);
		GridBagLayout audioLayout = new GridBagLayout();
		audioLayout.columnWidths = new int[] {91, 105, 105, 0};
		audioLayout.rowHeights = new int[] {23, 0, 0};
		audioLayout.columnWeights = new double[] {1.0, 0.0, 0.0, Double.MIN_VALUE};
		audioLayout.rowWeights = new double[] {0.0, 0.0, Double.MIN_VALUE};
		audioPanel.setLayout(audioLayout);
		// Audio bitrates in kbps. The setValue(256) call below must name one of these values,
		// because a SpinnerListModel rejects values outside its list.
		Integer[] bitrateValues = new Integer[] { 8, 16, 18, 20, 24, 32, 40, 48, 56, 64,
				80, 96, 112, 128, 160, 192, 224, 256, 320 };
		audioCodecLabel = new JLabel("编码（Codec）");
		GridBagConstraints gbc_audioCodecLabel = new GridBagConstraints();
		gbc_audioCodecLabel.anchor = GridBagConstraints.WEST;
		gbc_audioCodecLabel.insets = new Insets(0, 0, 5, 5);
		gbc_audioCodecLabel.gridx = 0;
		gbc_audioCodecLabel.gridy = 0;
		audioPanel.add(audioCodecLabel, gbc_audioCodecLabel);
		wavRadio = new JRadioButton("WAV");
		// WAV is selected before its listener is added, so no event fires; the spinner and kbps
		// label are disabled explicitly further down to match.
		wavRadio.setSelected(true);
		wavRadio.addItemListener(new WavSelectedListener(this));
		audioGroup.add(wavRadio);
		GridBagConstraints gbc_wavRadio = new GridBagConstraints();
		gbc_wavRadio.anchor = GridBagConstraints.NORTHWEST;
		gbc_wavRadio.insets = new Insets(0, 0, 5, 5);
		gbc_wavRadio.gridx = 1;
		gbc_wavRadio.gridy = 0;
		audioPanel.add(wavRadio, gbc_wavRadio);
		aacRadio = new JRadioButton("AAC");
		aacRadio.addItemListener(new AacSelectedListener(this));
		audioGroup.add(aacRadio);
		GridBagConstraints gbc_aacRadio = new GridBagConstraints();
		gbc_aacRadio.insets = new Insets(0, 0, 5, 0);
		gbc_aacRadio.anchor = GridBagConstraints.NORTHWEST;
		gbc_aacRadio.gridx = 2;
		gbc_aacRadio.gridy = 0;
		audioPanel.add(aacRadio, gbc_aacRadio);
		bitrateLabel = new JLabel("比特率（Bitrate）");
		GridBagConstraints gbc_bitrateLabel = new GridBagConstraints();
		gbc_bitrateLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_bitrateLabel.insets = new Insets(0, 0, 0, 5);
		gbc_bitrateLabel.gridx = 0;
		gbc_bitrateLabel.gridy = 1;
		audioPanel.add(bitrateLabel, gbc_bitrateLabel);
		bitrateSpinner = new JSpinner();
		bitrateSpinner.setEnabled(false);
		bitrateSpinner.setModel(new SpinnerListModel(bitrateValues));
		bitrateSpinner.setValue(256);
		GridBagConstraints gbc_bitrateSpinner = new GridBagConstraints();
		gbc_bitrateSpinner.anchor = GridBagConstraints.NORTH;
		gbc_bitrateSpinner.fill = GridBagConstraints.HORIZONTAL;
		gbc_bitrateSpinner.insets = new Insets(0, 0, 0, 5);
		gbc_bitrateSpinner.gridx = 1;
		gbc_bitrateSpinner.gridy = 1;
		audioPanel.add(bitrateSpinner, gbc_bitrateSpinner);
		kbpsLabel = new JLabel("kbps");
		kbpsLabel.setEnabled(false);
		GridBagConstraints gbc_kbpsLabel = new GridBagConstraints();
		gbc_kbpsLabel.anchor = GridBagConstraints.WEST;
		gbc_kbpsLabel.gridx = 2;
		gbc_kbpsLabel.gridy = 1;
		audioPanel.add(kbpsLabel, gbc_kbpsLabel);
		//窗体底部按钮的默认设置
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(null);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		JButton cancelButton = new JButton("取消");
		cancelButton.addActionListener(new CancelListener4(this));
		cancelButton.setPreferredSize(new Dimension(100, 30));
		cancelButton.setActionCommand("Cancel");
		buttonPanel.add(cancelButton);
		JButton confirmButton = new JButton("确定");
		confirmButton.addActionListener(new ConfirmListener2(this));
		confirmButton.setPreferredSize(new Dimension(150, 30));
		confirmButton.setActionCommand("OK");
		buttonPanel.add(confirmButton);
		// Pressing Enter triggers the confirm button.
		getRootPane().setDefaultButton(confirmButton);
		DaltanixFiles.centerOnScreen(this);
	}

	/**
	 * Returns the codec index as text, from 0 for Proxy to 4 for 4444; the default selection gives
	 * "2".
	 */
	public final String getProfileIndex() {
		return "" + codecCombo.getSelectedIndex();
	}

	/**
	 * Maps the color index to a 10-bit little-endian pixel format name. Index 2 exists only while
	 * the 4444 model is active, and the default branch also covers -1 when nothing is selected.
	 */
	public final String getPixelFormat() {
		switch (colorCombo.getSelectedIndex()) {
			case 0:
				return "yuv422p10le";
			case 1:
				return "yuv444p10le";
			case 2:
				return "yuva444p10le";
			default:
				return "yuv422p10le";
		}
	}

	/**
	 * AAC gives "aac"; otherwise WAV is chosen and 16-bit little-endian PCM is returned.
	 */
	public final String getAudioCodec() {
		if (aacRadio.isSelected()) {
			return "aac";
		} else {
			return "pcm_s16le";
		}
	}

	/**
	 * Appends a k to the spinner's kbps value, so 256 becomes "256k".
	 */
	public final String getBitrate() {
		return bitrateSpinner.getValue() + "k";
	}

	/**
	 * Reads CANCEL_OPTION until the confirm button has been used.
	 */
	public final int getResult() {
		return result;
	}

	public final void setResult(int result) {
		this.result = JOptionPane.OK_OPTION;
	}

}
