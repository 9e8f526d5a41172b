/*
 * Builds a modal dialog where the user picks a video preset, an audio codec and an AAC bitrate,
 * then hands these back as encoder argument strings. The AAC, WAV, preset, OK and cancel listeners
 * each keep a reference to the dialog and reach into its package-private fields: the preset combo,
 * bitrate spinner, kbps label and scale warning label. The getters do not store parsed values;
 * each call re-reads the selected preset's display text to get resolution, bit depth, bitrate or
 * frame rate. OkListener is what moves mode from 2 to 0, so a caller can tell a confirmed dialog
 * from a dismissed one.
 */
package app.audio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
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
import app.ui.ColorPalette;
import icons.ImageResources;

public final class VideoParamsDialog extends JDialog {

	private final JPanel contentPanel;
	private JPanel videoPanel;
	private JComboBox videoCodecCombo;
	/**
	 * Package-private, like bitrateSpinner, kbpsLabel and scaleWarningLabel, so the listener
	 * classes in this package can read or toggle it directly.
	 */
	JComboBox presetCombo;
	private JPanel audioPanel;
	JSpinner bitrateSpinner;
	private JRadioButton aacButton;
	private JRadioButton wavButton;
	JLabel kbpsLabel;
	private JLabel audioCodecLabel;
	private JLabel bitrateLabel;
	private JLabel codecLabel;
	private JLabel presetLabel;
	private final ButtonGroup audioGroup = new ButtonGroup();
	// 2 until the dialog is confirmed with OK, then 0
	private int mode = 2;
	JLabel scaleWarningLabel;
	
	/**
	 * Initial selections are made before their listeners are attached, so no item events fire
	 * while the dialog is being built.
	 */
	public VideoParamsDialog() {
		setIconImage(ImageResources.icon32);
		setTitle("视频转码参数设定");
		setResizable(false);
		// Application-modal by default, so showing the dialog blocks the caller until OK, Cancel
		// or the close box disposes it.
		setModalityType(JDialog.DEFAULT_MODALITY_TYPE);
		// Closing from the title bar disposes without touching mode, so it reads the same as
		// Cancel.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 520, 310);
		getContentPane().setLayout(new BorderLayout());
		contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		videoPanel = new JPanel();
		videoPanel.setBorder(new CompoundBorder(new TitledBorder(null, "视频设定/Video Settings", TitledBorder.LEADING, TitledBorder.TOP, null, null), new EmptyBorder(5, 5, 5, 5)));
		contentPanel.add(videoPanel, BorderLayout.CENTER);
		GridBagLayout videoLayout;
		GridBagLayout tmpLayout = videoLayout = new GridBagLayout();
		// Two real columns (91px label, 210px control) and three rows; the trailing 0 size and
		// Double.MIN_VALUE weight entries are an empty filler column and row, and column 0's
		// weight of 1.0 takes any spare width.
		tmpLayout.columnWidths = new int[]{91, 210, 0};
		tmpLayout.rowHeights = new int[]{27, 27, 0, 0};
		videoLayout.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		videoLayout.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		videoPanel.setLayout(videoLayout);

		codecLabel = new JLabel("编码（Codec）");
		GridBagConstraints codecLabelConstraints;
		(codecLabelConstraints = new GridBagConstraints()).anchor = GridBagConstraints.WEST;
		codecLabelConstraints.insets = new Insets(0, 0, 5, 5);
		codecLabelConstraints.gridx = 0;
		codecLabelConstraints.gridy = 0;
		videoPanel.add(codecLabel, codecLabelConstraints);

		videoCodecCombo = new JComboBox();
		// DNxHD is the only codec on offer and the combo is disabled; getEncoderName returns
		// "dnxhd" as a constant instead of reading this combo.
		videoCodecCombo.setModel(new DefaultComboBoxModel(new String[] {"DNxHD"}));
		videoCodecCombo.setEnabled(false);
		GridBagConstraints videoCodecConstraints;
		(videoCodecConstraints = new GridBagConstraints()).fill = GridBagConstraints.HORIZONTAL;
		videoCodecConstraints.anchor = GridBagConstraints.NORTH;
		videoCodecConstraints.insets = new Insets(0, 0, 5, 0);
		videoCodecConstraints.gridx = 1;
		videoCodecConstraints.gridy = 0;
		videoPanel.add(videoCodecCombo, videoCodecConstraints);

		presetLabel = new JLabel("预设（Preset）");
		GridBagConstraints presetLabelConstraints;
		(presetLabelConstraints = new GridBagConstraints()).anchor = GridBagConstraints.WEST;
		presetLabelConstraints.insets = new Insets(0, 0, 5, 5);
		presetLabelConstraints.gridx = 0;
		presetLabelConstraints.gridy = 1;
		videoPanel.add(presetLabel, presetLabelConstraints);

		presetCombo = new JComboBox();
		// Every entry keeps the layout "WxHp @NMbps DBit (Rfps)"; getResolution, getBitrate,
		// getPixelFormat, getFrameRate and PresetChangeListener all parse this text, so a new
		// entry must follow it or their substring calls may throw or return the wrong piece.
		presetCombo.setModel(new DefaultComboBoxModel(new String[] {"1280x720p @60Mbps 8Bit (23.976fps)", "1280x720p @90Mbps 8Bit (23.976fps)", "1280x720p @60Mbps 8Bit (25fps)", "1280x720p @90Mbps 8Bit (25fps)", "1280x720p @75Mbps 8Bit (29.97fps)", "1280x720p @110Mbps 8Bit (29.97fps)", "1280x720p @120Mbps 8Bit (50fps)", "1280x720p @180Mbps 8Bit (50fps)", "1280x720p @145Mbps 8Bit (59.94fps)", "1280x720p @220Mbps 8Bit (59.94fps)", "1280x720p @90Mbps 10Bit (23.976fps)", "1280x720p @90Mbps 10Bit (25fps)", "1280x720p @110Mbps 10Bit (29.97fps)", "1280x720p @180Mbps 10Bit (50fps)", "1280x720p @220Mbps 10Bit (59.94fps)", "1920x1080p @36Mbps 8Bit (23.976fps)", "1920x1080p @115Mbps 8Bit (23.976fps)", "1920x1080p @175Mbps 8Bit (23.976fps)", "1920x1080p @36Mbps 8Bit (25fps)", "1920x1080p @120Mbps 8Bit (25fps)", "1920x1080p @185Mbps 8Bit (25fps)", "1920x1080p @45Mbps 8Bit (29.97fps)", "1920x1080p @145Mbps 8Bit (29.97fps)", "1920x1080p @220Mbps 8Bit (29.97fps)", "1920x1080p @75Mbps 8Bit (50fps)", "1920x1080p @240Mbps 8Bit (50fps)", "1920x1080p @365Mbps 8Bit (50fps)", "1920x1080p @90Mbps 8Bit (59.94fps)", "1920x1080p @290Mbps 8Bit (59.94fps)", "1920x1080p @440Mbps 8Bit (59.94fps)", "1920x1080p @175Mbps 10Bit (23.976fps)", "1920x1080p @350Mbps 10Bit (23.976fps)", "1920x1080p @185Mbps 10Bit (25fps)", "1920x1080p @390Mbps 10Bit (25fps)", "1920x1080p @220Mbps 10Bit (29.97fps)", "1920x1080p @440Mbps 10Bit (29.97fps)", "1920x1080p @365Mbps 10Bit (50fps)", "1920x1080p @730Mbps 10Bit (50fps)", "1920x1080p @440Mbps 10Bit (59.94fps)", "1920x1080p @880Mbps 10Bit (59.94fps)"}));
		// Selecting index 0 before the listener is added means no event fires here; access$000
		// runs the initial scale check instead.
		presetCombo.setSelectedIndex(0);
		presetCombo.addItemListener(new PresetChangeListener(this));
		GridBagConstraints presetConstraints;
		(presetConstraints = new GridBagConstraints()).insets = new Insets(0, 0, 5, 0);
		presetConstraints.fill = GridBagConstraints.HORIZONTAL;
		presetConstraints.anchor = GridBagConstraints.NORTH;
		presetConstraints.gridx = 1;
		presetConstraints.gridy = 1;
		videoPanel.add(presetCombo, presetConstraints);
		
		// Hidden until PresetChangeListener finds that the preset resolution differs from the
		// project's; it spans both columns of row 2.
		scaleWarningLabel = new JLabel("画面将会被缩放");
		scaleWarningLabel.setOpaque(true);
		scaleWarningLabel.setBackground(ColorPalette.maroon);
		scaleWarningLabel.setPreferredSize(new Dimension(100, 25));
		scaleWarningLabel.setHorizontalAlignment(JLabel.CENTER);
		scaleWarningLabel.setVisible(false);
		GridBagConstraints scaleWarningConstraints;
		(scaleWarningConstraints = new GridBagConstraints()).fill = GridBagConstraints.HORIZONTAL;
		scaleWarningConstraints.gridwidth = 2;
		scaleWarningConstraints.insets = new Insets(0, 0, 0, 5);
		scaleWarningConstraints.gridx = 0;
		scaleWarningConstraints.gridy = 2;
		videoPanel.add(scaleWarningLabel, scaleWarningConstraints);

		audioPanel = new JPanel();
		audioPanel.setBorder(new CompoundBorder(new TitledBorder(null, "音频设定/Audio Settings", TitledBorder.LEADING, TitledBorder.TOP, null, null), new EmptyBorder(5, 5, 5, 5)));
		contentPanel.add(audioPanel, BorderLayout.SOUTH);
		GridBagLayout audioLayout;
		GridBagLayout tmpAudioLayout = audioLayout = new GridBagLayout();
		// Three columns: the label, then WAV above the spinner, then AAC above kbps; the trailing
		// 0 and Double.MIN_VALUE entries are filler, as in the video panel.
		tmpAudioLayout.columnWidths = new int[] {91, 105, 105, 0};
		audioLayout.rowHeights = new int[] {23, 0, 0};
		audioLayout.columnWeights = new double[] {1.0, 0.0, 0.0, Double.MIN_VALUE};
		audioLayout.rowWeights = new double[] {0.0, 0.0, Double.MIN_VALUE};
		audioPanel.setLayout(audioLayout);
		// AAC bitrates in kbps; the SpinnerListModel below limits the spinner to exactly these
		// values.
		Integer bitrateList[] = {8, 16, 18, 20, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};

		audioCodecLabel = new JLabel("编码（Codec）");
		GridBagConstraints audioCodecConstraints;
		(audioCodecConstraints = new GridBagConstraints()).anchor = GridBagConstraints.WEST;
		audioCodecConstraints.insets = new Insets(0, 0, 5, 5);
		audioCodecConstraints.gridx = 0;
		audioCodecConstraints.gridy = 0;
		audioPanel.add(audioCodecLabel, audioCodecConstraints);

		wavButton = new JRadioButton("WAV");
		// WAV is the default and is selected before its listener is attached, so the spinner and
		// kbps label are disabled by hand further down to match.
		wavButton.setSelected(true);
		wavButton.addItemListener(new WavSelectListener(this));
		// The group keeps one of WAV or AAC selected; switching fires DESELECTED on one button and
		// SELECTED on the other, and each listener acts only on SELECTED.
		audioGroup.add(wavButton);
		GridBagConstraints wavConstraints;
		(wavConstraints = new GridBagConstraints()).anchor = GridBagConstraints.NORTHWEST;
		wavConstraints.insets = new Insets(0, 0, 5, 5);
		wavConstraints.gridx = 1;
		wavConstraints.gridy = 0;
		audioPanel.add(wavButton, wavConstraints);

		aacButton = new JRadioButton("AAC");
		aacButton.addItemListener(new AacSelectListener(this));
		audioGroup.add(aacButton);
		GridBagConstraints aacConstraints;
		(aacConstraints = new GridBagConstraints()).insets = new Insets(0, 0, 5, 0);
		aacConstraints.anchor = GridBagConstraints.NORTHWEST;
		aacConstraints.gridx = 2;
		aacConstraints.gridy = 0;
		audioPanel.add(aacButton, aacConstraints);

		bitrateLabel = new JLabel("比特率（Bitrate）");
		GridBagConstraints bitrateLabelConstraints;
		(bitrateLabelConstraints = new GridBagConstraints()).fill = GridBagConstraints.HORIZONTAL;
		bitrateLabelConstraints.insets = new Insets(0, 0, 0, 5);
		bitrateLabelConstraints.gridx = 0;
		bitrateLabelConstraints.gridy = 1;
		audioPanel.add(bitrateLabel, bitrateLabelConstraints);

		bitrateSpinner = new JSpinner();
		bitrateSpinner.setEnabled(false);
		bitrateSpinner.setModel(new SpinnerListModel(bitrateList));
		// 256 must be one of the bitrateList values, since SpinnerListModel rejects any value not
		// in its list with IllegalArgumentException.
		bitrateSpinner.setValue(256);
		GridBagConstraints bitrateConstraints;
		(bitrateConstraints = new GridBagConstraints()).anchor = GridBagConstraints.NORTH;
		bitrateConstraints.fill = GridBagConstraints.HORIZONTAL;
		bitrateConstraints.insets = new Insets(0, 0, 0, 5);
		bitrateConstraints.gridx = 1;
		bitrateConstraints.gridy = 1;
		audioPanel.add(bitrateSpinner, bitrateConstraints);

		kbpsLabel = new JLabel("kbps");
		kbpsLabel.setEnabled(false);
		GridBagConstraints kbpsConstraints;
		kbpsConstraints = new GridBagConstraints();
		kbpsConstraints.anchor = GridBagConstraints.WEST;
		kbpsConstraints.gridx = 2;
		kbpsConstraints.gridy = 1;
		audioPanel.add(kbpsLabel, kbpsConstraints);

		{
			JPanel buttonPane = new JPanel();
			buttonPane.setBorder(null);
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			// Placed in the content pane's SOUTH, below contentPanel, whose own SOUTH already
			// holds the audio panel.
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton cancelButton = new JButton("取消");
				cancelButton.addActionListener(new CancelListener2(this));
				cancelButton.setPreferredSize(new Dimension(100, 30));
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);						
			}
			{
				JButton okButton = new JButton("确定");
				okButton.addActionListener(new OkListener(this));
				okButton.setPreferredSize(new Dimension(150, 30));
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// Pressing Enter triggers OK and confirms the current selections, unless the
				// focused component uses the key itself.
				getRootPane().setDefaultButton(okButton);
			}
		}
		addWindowListener(new WindowOpenHandler(this));
		DaltanixFiles.centerOnScreen(this);
	}

	/**
	 * 窗口打开时对初始选中的预设做一次缩放检查
	 */
	static void access$000(VideoParamsDialog dialog) {
		// Feeds a synthetic SELECTED event for the current item through a fresh
		// PresetChangeListener; this is needed because setSelectedIndex(0) ran before the real
		// listener was attached, so no event fired for the initial preset.
		new PresetChangeListener(dialog).itemStateChanged(new ItemEvent(dialog.presetCombo, ItemEvent.ITEM_STATE_CHANGED,
				dialog.presetCombo.getSelectedItem(), ItemEvent.SELECTED));
	}

	/**
	 * Constant name that does not depend on the disabled codec combo.
	 */
	public static String getEncoderName() {
		return "dnxhd";
	}

	public final String getPixelFormat() {
		String preset = (String) presetCombo.getSelectedItem();
		if (preset.contains("10Bit")) {
			return "yuv422p10le";
		} else {
			return "yuv422p";
		}
	}

	public final String getBitrate() {
		String preset = (String) presetCombo.getSelectedItem();
		// keeps only the "M" of the unit, e.g. "60M"
		String bitrate = preset.substring(preset.indexOf("@") + 1, preset.indexOf("Mbps") + 1);
		return bitrate;
	}

	/**
	 * Any preset without "1280x720" is reported as 1920x1080, which matches the two resolution
	 * groups in the preset list.
	 */
	public final String getResolution() {
		String preset = (String) presetCombo.getSelectedItem();
		if (preset.contains("1280x720")) {
			return "1280x720";
		} else {
			return "1920x1080";
		}
	}

	public final String getFrameRate() {
		String preset = (String) presetCombo.getSelectedItem();
		// Takes the text between the only "(" and "fps", for example "(59.94fps)" gives "59.94".
		String fpsString = preset.substring(preset.indexOf("(") + 1, preset.indexOf("fps"));
		// The three fractional rates become exact rationals, so "29.97" returns "30000/1001";
		// whole rates such as "25" or "50" are returned as they are.
		if (fpsString.equals("23.976")) {
			return "24000/1001";
		} else 
		if (fpsString.equals("29.97")) {
			return "30000/1001";
		} else if (fpsString.equals("59.94")) {
			return "60000/1001";
		} else {
			return fpsString;
		}
	}

	/**
	 * Returns "aac" when that button is selected and otherwise "pcm_s16le", 16-bit little-endian
	 * PCM, for WAV.
	 */
	public final String getAudioCodec() {
		String acodec = "";
		if (aacButton.isSelected()) {
			acodec = "aac";
		} else {
			acodec = "pcm_s16le";
		}
		return acodec;
	}

	public final String getAudioBitrate() {
		// Appends "k" to the spinner value, so 128 becomes "128k"; the value is returned even when
		// WAV is selected and the spinner is disabled.
		String bitrate = bitrateSpinner.getValue() + "k";
		return bitrate;
	}

	public final int getMode() {
		return mode;
	}

	public final void setMode(int mode) {
		this.mode = 0;
	}

}
