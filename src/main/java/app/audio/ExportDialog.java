/*
 * Builds a modal Swing dialog for choosing how the current source media is written out as an MP4
 * that carries a subtitle stream, and turns the chosen settings into an FFmpeg argument list. The
 * constructor stacks a media summary label, a video panel (codec, frame rate, size and H.264
 * settings), an audio panel and a fixed subtitle-format line, and hands the dialog itself to each
 * listener it registers. loadMediaInfo fills the controls from the project held by AppContext.
 * updateRateControl and validateSize work on the same package-private fields that buildEncodeArgs
 * reads to emit the arguments. probeState starts at 2, and within this class only resetProbeState
 * changes it, setting it to 0.
 */
package app.audio;

import app.daltanix.DaltanixFiles;
import app.subtitle.FontSizeModel;
import icons.ImageResources;
import org.daltanix.main.AppContext;
import app.ffmpeg.FfmpegLocator;
import ui.font.FontManager;
import media.VideoResolutions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.validator.GenericValidator;

/**
 * 构建MP4封装参数弹出框。
 */
public final class ExportDialog extends JDialog {

	/**
	 * Holds the four stacked sections and is laid out by the GroupLayout built near the end of the
	 * constructor; the button row sits outside it, in the content pane's south slot.
	 */
	private final JPanel contentPanel = new JPanel();
	private JPanel videoPanel;
	private JPanel audioPanel;
	private JPanel subtitlePanel;
	/**
	 * Package-private control fields like this one are read and changed by the static helpers
	 * below, which take the dialog as a parameter, so other classes in this package can reach them
	 * through a dialog reference.
	 */
	JSpinner audioBitrateSpinner;
	JSpinner sampleRateSpinner;
	JRadioButton stereoRadio;
	JRadioButton monoRadio;
	JLabel bitrateUnitLabel;
	JLabel audioBitrateUnitLabel;
	JLabel sampleRateUnitLabel;
	JComboBox frameRateCombo;
	JTextField widthField;
	JTextField heightField;
	private JComboBox profileCombo;
	JComboBox rateControlCombo;
	private JComboBox levelCombo;
	JSpinner videoBitrateSpinner;
	JSpinner crfSpinner;
	private JComboBox presetCombo;
	private JPanel h264Panel;
	JCheckBox keepSizeCheck;
	JCheckBox keepFrameRateCheck;
	private JLabel channelLabel;
	JCheckBox keepSampleRateCheck;
	private JPanel videoSettingsGrid;
	JLabel timesLabel;
	JLabel bitrateLabel;
	JLabel crfLabel;
	private JLabel codecLabel;
	private JComboBox codecCombo;
	JCheckBox copyVideoCheck;
	JCheckBox keepChannelsCheck;
	JCheckBox copyAudioCheck;
	JRadioButton aacRadio;
	JRadioButton mp3Radio;
	JLabel mediaInfoLabel;
	JComboBox sizePresetCombo;
	private JLabel sbcm;
	private Component spacer;
	private final ButtonGroup audioCodecGroup = new ButtonGroup();
	/**
	 * Allowed audio bitrates in kbps; the spinner's list model accepts only these values, so the
	 * default 128 set in the constructor must stay in this array.
	 */
	private final Integer[] audioBitrates = new Integer[] { 8, 16, 18, 20, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160,
			192, 224, 256, 320 };
	/**
	 * Allowed sample rates in Hz; loadMediaInfo checks the source rate against this array before
	 * setting the spinner, because a list-model spinner rejects any value not in its list.
	 */
	private final Integer[] sampleRates = new Integer[] { 2000, 4000, 6000, 8000, 11025, 16000, 22050, 32000, 44100,
			48000, 64000, 88200, 96000, 176400, 192000 };
	/**
	 * Starts at 2 and is exposed through getProbeState; resetProbeState is the only code in this
	 * class that changes it.
	 */
	int probeState = 2;

	/**
	 * 弹出窗。
	 */
	public ExportDialog() {
		setIconImage(ImageResources.icon32);
		setTitle("\u8f93\u51fa\u5305\u542b\u53ef\u5173\u95ed\u5b57\u5e55\u7684MP4\u6587\u4ef6");
		setResizable(false);
		// Modal, so the caller's setVisible(true) blocks until the dialog is closed;
		// DISPOSE_ON_CLOSE releases the window instead of only hiding it.
		setModalityType(DEFAULT_MODALITY_TYPE);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setMinimumSize(new Dimension(560, 510));
		// The 630x640 size is applied here, before centerOnScreen runs at the end of the
		// constructor.
		setBounds(100, 100, 630, 640);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(null);
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		videoPanel = new JPanel();
		videoPanel.setMinimumSize(new Dimension(10, 100));
		videoPanel.setBorder(new CompoundBorder(
				new TitledBorder(null, "\u89C6\u9891\u8BBE\u5B9A/Video Settings", TitledBorder.LEADING,
						TitledBorder.TOP, null, null),
				new EmptyBorder(5, 5, 5, 5)));

		h264Panel = new JPanel();
		h264Panel.setBorder(new CompoundBorder(
				new TitledBorder(null, "H.264\u53C2\u6570\u8BBE\u5B9A", TitledBorder.LEADING,
						TitledBorder.TOP, null, null),
				new EmptyBorder(5, 5, 5, 5)));

		videoSettingsGrid = new JPanel();
		GridBagLayout videoGridLayout = new GridBagLayout();
		// The 200-pixel first column matches the first column of the audio grid, so labels in the
		// two panels line up; the weight of 1 on column 3 takes all extra width.
		videoGridLayout.columnWidths = new int[] { 200, 140, 0, 0, 0 };
		videoGridLayout.rowHeights = new int[4];
		videoGridLayout.columnWeights = new double[] { 0, 0, 0, 1, Double.MIN_VALUE };
		videoGridLayout.rowWeights = new double[] { 0, 0, 0, Double.MIN_VALUE };
		videoSettingsGrid.setLayout(videoGridLayout);

		codecLabel = new JLabel("\u7F16\u7801\uFF08Codec\uFF09");
		GridBagConstraints codecLabelConstraints = new GridBagConstraints();
		codecLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
		codecLabelConstraints.insets = new Insets(0, 0, 5, 5);
		codecLabelConstraints.gridx = 0;
		codecLabelConstraints.gridy = 0;
		videoSettingsGrid.add(codecLabel, codecLabelConstraints);

		codecCombo = new JComboBox();
		// Disabled with a single entry because H.264 is the only video encoder buildEncodeArgs can
		// emit (libx264).
		codecCombo.setEnabled(false);
		codecCombo.setModel(new DefaultComboBoxModel(new String[] { "H.264" }));
		GridBagConstraints codecComboConstraints = new GridBagConstraints();
		codecComboConstraints.insets = new Insets(0, 0, 5, 5);
		codecComboConstraints.fill = GridBagConstraints.HORIZONTAL;
		codecComboConstraints.gridx = 1;
		codecComboConstraints.gridy = 0;
		videoSettingsGrid.add(codecCombo, codecComboConstraints);

		copyVideoCheck = new JCheckBox("\u76F4\u901A");
		// When this box is checked, buildEncodeArgs emits "-vcodec copy" and skips every H.264,
		// size and frame-rate option, since a copied stream cannot be re-encoded or rescaled.
		copyVideoCheck.addItemListener(new AudioTrackToggleListener(this));
		copyVideoCheck.setFocusable(false);
		GridBagConstraints copyVideoConstraints = new GridBagConstraints();
		copyVideoConstraints.fill = GridBagConstraints.HORIZONTAL;
		copyVideoConstraints.insets = new Insets(0, 0, 5, 5);
		copyVideoConstraints.gridx = 2;
		copyVideoConstraints.gridy = 0;
		videoSettingsGrid.add(copyVideoCheck, copyVideoConstraints);

		JLabel frameRateLabel = new JLabel("\u5E27\u901F\u7387\uFF08fps\uFF09");
		GridBagConstraints frameRateLabelConstraints = new GridBagConstraints();
		frameRateLabelConstraints.fill = GridBagConstraints.BOTH;
		frameRateLabelConstraints.insets = new Insets(0, 0, 5, 5);
		frameRateLabelConstraints.gridx = 0;
		frameRateLabelConstraints.gridy = 1;
		videoSettingsGrid.add(frameRateLabel, frameRateLabelConstraints);

		frameRateCombo = new JComboBox();
		frameRateCombo.setFocusable(false);
		frameRateCombo.setModel(new FontSizeModel());
		// Starting selection for the frame-rate model; loadMediaInfo replaces it with the source
		// frame rate when the model holds an equal item.
		frameRateCombo.setSelectedIndex(3);
		GridBagConstraints frameRateComboConstraints = new GridBagConstraints();
		frameRateComboConstraints.fill = GridBagConstraints.BOTH;
		frameRateComboConstraints.insets = new Insets(0, 0, 5, 5);
		frameRateComboConstraints.gridx = 1;
		frameRateComboConstraints.gridy = 1;
		videoSettingsGrid.add(frameRateCombo, frameRateComboConstraints);

		keepFrameRateCheck = FfmpegLocator.createCheckBox("\u4E0D\u53D8");
		keepFrameRateCheck.addItemListener(new SubtitleToggleListener(this));
		GridBagConstraints keepFrameRateConstraints = new GridBagConstraints();
		keepFrameRateConstraints.fill = GridBagConstraints.BOTH;
		keepFrameRateConstraints.insets = new Insets(0, 0, 5, 5);
		keepFrameRateConstraints.gridx = 2;
		keepFrameRateConstraints.gridy = 1;
		videoSettingsGrid.add(keepFrameRateCheck, keepFrameRateConstraints);

		JLabel sizeLabel = new JLabel("\u753B\u9762\u5C3A\u5BF8\uFF08Dimension\uFF09");
		GridBagConstraints sizeLabelConstraints = new GridBagConstraints();
		sizeLabelConstraints.fill = GridBagConstraints.BOTH;
		sizeLabelConstraints.insets = new Insets(0, 0, 0, 5);
		sizeLabelConstraints.gridx = 0;
		sizeLabelConstraints.gridy = 2;
		videoSettingsGrid.add(sizeLabel, sizeLabelConstraints);

		sizePresetCombo = new JComboBox();
		sizePresetCombo.setFocusable(false);
		sizePresetCombo.setModel(new DefaultComboBoxModel(VideoResolutions.PRESETS));
		// Default preset index; the width and height fields below are set to 1920 and 1080 on
		// their own, not read from this preset.
		sizePresetCombo.setSelectedIndex(7);
		sizePresetCombo.addItemListener(new ResolutionSelectListener(this));
		GridBagConstraints sizePresetConstraints = new GridBagConstraints();
		sizePresetConstraints.insets = new Insets(0, 0, 0, 5);
		sizePresetConstraints.fill = GridBagConstraints.HORIZONTAL;
		sizePresetConstraints.gridx = 1;
		sizePresetConstraints.gridy = 2;
		videoSettingsGrid.add(sizePresetCombo, sizePresetConstraints);

		JPanel sizePanel = new JPanel();
		GridBagConstraints sizePanelConstraints = new GridBagConstraints();
		sizePanelConstraints.insets = new Insets(0, 0, 0, 5);
		sizePanelConstraints.fill = GridBagConstraints.BOTH;
		sizePanelConstraints.gridx = 2;
		sizePanelConstraints.gridy = 2;
		videoSettingsGrid.add(sizePanel, sizePanelConstraints);
		sizePanel.setLayout(new BorderLayout(3, 0));

		widthField = new JTextField();
		widthField.setColumns(3);
		sizePanel.add(widthField, BorderLayout.WEST);
		// Free-text size fields are not checked as they are typed; validateSize checks them, and
		// buildEncodeArgs joins them as "WIDTHxHEIGHT" without parsing.
		widthField.setText("1920");

		timesLabel = new JLabel("x");
		timesLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sizePanel.add(timesLabel, BorderLayout.CENTER);

		heightField = new JTextField();
		heightField.setColumns(3);
		sizePanel.add(heightField, BorderLayout.EAST);
		heightField.setText("1080");

		// H264Panel-----------------------
		GridBagLayout h264Layout = new GridBagLayout();
		// Column 2 is the fixed 15-pixel slot for the vertical separator between the rate-control
		// side (columns 0–1) and the preset/profile/level side (columns 3–4).
		h264Layout.columnWidths = new int[] { 0, 0, 15, 0, 135, 0 };
		h264Layout.rowHeights = new int[4];
		h264Layout.columnWeights = new double[] { 0, 1, 0, 0, 0, Double.MIN_VALUE };
		h264Layout.rowWeights = new double[] { 0, 0, 0, Double.MIN_VALUE };
		h264Panel.setLayout(h264Layout);

		JLabel qualityControlLabel = new JLabel("\u753B\u8D28\u63A7\u5236");
		GridBagConstraints qualityControlLabelConstraints = new GridBagConstraints();
		qualityControlLabelConstraints.fill = GridBagConstraints.BOTH;
		qualityControlLabelConstraints.insets = new Insets(0, 0, 5, 5);
		qualityControlLabelConstraints.gridx = 0;
		qualityControlLabelConstraints.gridy = 0;
		h264Panel.add(qualityControlLabel, qualityControlLabelConstraints);

		rateControlCombo = new JComboBox();
		rateControlCombo.addItemListener(new PresetSelectListener(this));
		rateControlCombo.setFocusable(false);
		// Index 0 is CRF and index 1 is ABR; both updateRateControl and buildEncodeArgs branch on
		// getSelectedIndex() == 0, so reordering these entries swaps the two modes.
		rateControlCombo.setModel(new DefaultComboBoxModel(new String[] { "CRF-\u6052\u5B9A\u753B\u8D28", "ABR-\u5E73\u5747\u7801\u7387" }));
		GridBagConstraints rateControlConstraints = new GridBagConstraints();
		rateControlConstraints.insets = new Insets(0, 0, 5, 5);
		rateControlConstraints.fill = GridBagConstraints.BOTH;
		rateControlConstraints.gridx = 1;
		rateControlConstraints.gridy = 0;
		h264Panel.add(rateControlCombo, rateControlConstraints);

		JSeparator separator = new JSeparator();
		separator.setOrientation(SwingConstants.VERTICAL);
		GridBagConstraints separatorConstraints = new GridBagConstraints();
		separatorConstraints.fill = GridBagConstraints.BOTH;
		separatorConstraints.gridheight = 3;
		separatorConstraints.insets = new Insets(0, 0, 5, 5);
		separatorConstraints.gridx = 2;
		separatorConstraints.gridy = 0;
		h264Panel.add(separator, separatorConstraints);

		JLabel presetLabel = new JLabel("\u9884\u8BBE\uFF08Preset\uFF09");
		GridBagConstraints presetLabelConstraints = new GridBagConstraints();
		presetLabelConstraints.fill = GridBagConstraints.BOTH;
		presetLabelConstraints.insets = new Insets(0, 0, 5, 5);
		presetLabelConstraints.gridx = 3;
		presetLabelConstraints.gridy = 0;
		h264Panel.add(presetLabel, presetLabelConstraints);

		presetCombo = new JComboBox();
		presetCombo.setFocusable(false);
		// The item strings are passed straight to "-preset", so they must match x264 preset names
		// exactly; index 5 selects "medium".
		presetCombo.setModel(new DefaultComboBoxModel(new String[] { "ultrafast", "superfast", "veryfast", "faster", "fast", "medium", "slow", "slower", "veryslow", "placebo" }));
		presetCombo.setSelectedIndex(5);
		GridBagConstraints presetComboConstraints = new GridBagConstraints();
		presetComboConstraints.fill = GridBagConstraints.BOTH;
		presetComboConstraints.insets = new Insets(0, 0, 5, 0);
		presetComboConstraints.gridx = 4;
		presetComboConstraints.gridy = 0;
		h264Panel.add(presetCombo, presetComboConstraints);

		crfLabel = new JLabel("\u753B\u8D28\u53C2\u6570\uFF08CRF\uFF09");
		GridBagConstraints crfLabelConstraints = new GridBagConstraints();
		crfLabelConstraints.fill = GridBagConstraints.BOTH;
		crfLabelConstraints.insets = new Insets(0, 0, 5, 5);
		crfLabelConstraints.gridx = 0;
		crfLabelConstraints.gridy = 1;
		h264Panel.add(crfLabel, crfLabelConstraints);

		crfSpinner = new JSpinner();
		// Double value from 0 to 51 starting at 24 with a 0.1 step; buildEncodeArgs prints it with
		// string concatenation, so the default reaches FFmpeg as "24.0".
		crfSpinner.setModel(new SpinnerNumberModel(24d, 0d, 51d, 0.1f));
		GridBagConstraints crfSpinnerConstraints = new GridBagConstraints();
		crfSpinnerConstraints.fill = GridBagConstraints.BOTH;
		crfSpinnerConstraints.insets = new Insets(0, 0, 5, 5);
		crfSpinnerConstraints.gridx = 1;
		crfSpinnerConstraints.gridy = 1;
		h264Panel.add(crfSpinner, crfSpinnerConstraints);

		JLabel profileLabel = new JLabel("\u7F16\u7801\u914d\u7F6E\uFF08Profile\uFF09");
		GridBagConstraints profileLabelConstraints = new GridBagConstraints();
		profileLabelConstraints.fill = GridBagConstraints.BOTH;
		profileLabelConstraints.insets = new Insets(0, 0, 5, 5);
		profileLabelConstraints.gridx = 3;
		profileLabelConstraints.gridy = 1;
		h264Panel.add(profileLabel, profileLabelConstraints);

		profileCombo = new JComboBox();
		profileCombo.setFocusable(false);
		profileCombo.setModel(new DefaultComboBoxModel(new String[] { "Baseline", "Main", "High" }));
		profileCombo.setSelectedIndex(1);
		GridBagConstraints profileComboConstraints = new GridBagConstraints();
		profileComboConstraints.fill = GridBagConstraints.BOTH;
		profileComboConstraints.insets = new Insets(0, 0, 5, 0);
		profileComboConstraints.gridx = 4;
		profileComboConstraints.gridy = 1;
		h264Panel.add(profileCombo, profileComboConstraints);

		bitrateLabel = new JLabel("\u6BD4\u7279\u7387\uFF08Bitrate\uFF09");
		// The bitrate label, spinner and unit start disabled because CRF is the initial mode;
		// updateRateControl swaps the enabled state when the mode changes.
		bitrateLabel.setEnabled(false);
		GridBagConstraints bitrateLabelConstraints = new GridBagConstraints();
		bitrateLabelConstraints.fill = GridBagConstraints.BOTH;
		bitrateLabelConstraints.insets = new Insets(0, 0, 0, 5);
		bitrateLabelConstraints.gridx = 0;
		bitrateLabelConstraints.gridy = 2;
		h264Panel.add(bitrateLabel, bitrateLabelConstraints);

		JPanel bitratePanel = new JPanel();
		GridBagConstraints bitratePanelConstraints = new GridBagConstraints();
		bitratePanelConstraints.insets = new Insets(0, 0, 0, 5);
		bitratePanelConstraints.fill = GridBagConstraints.BOTH;
		bitratePanelConstraints.gridx = 1;
		bitratePanelConstraints.gridy = 2;
		h264Panel.add(bitratePanel, bitratePanelConstraints);
		bitratePanel.setLayout(new BorderLayout(5, 0));

		videoBitrateSpinner = new JSpinner();
		videoBitrateSpinner.setEnabled(false);
		// Integer kbps from 100 to 64000 in steps of 100; buildEncodeArgs appends "k", so the
		// default becomes "2400k".
		videoBitrateSpinner.setModel(new SpinnerNumberModel(2400, 100, 64000, 100));
		bitratePanel.add(videoBitrateSpinner, BorderLayout.CENTER);

		bitrateUnitLabel = new JLabel("kbps");
		bitrateUnitLabel.setEnabled(false);
		bitratePanel.add(bitrateUnitLabel, BorderLayout.EAST);

		JLabel levelLabel = new JLabel("\u7B49\u7EA7\uFF08Level\uFF09@");
		GridBagConstraints levelLabelConstraints = new GridBagConstraints();
		levelLabelConstraints.fill = GridBagConstraints.BOTH;
		levelLabelConstraints.insets = new Insets(0, 0, 0, 5);
		levelLabelConstraints.gridx = 3;
		levelLabelConstraints.gridy = 2;
		h264Panel.add(levelLabel, levelLabelConstraints);

		levelCombo = new JComboBox();
		levelCombo.setFocusable(false);
		// Level strings go straight to "-level"; index 10 selects "4.0".
		levelCombo.setModel(new DefaultComboBoxModel(new String[] { "1.0", "1.1", "1.2", "1.3", "2.0", "2.1", "2.2", "3.0", "3.1", "3.2", "4.0", "4.1", "4.2", "5.0", "5.1" }));
		levelCombo.setSelectedIndex(10);
		GridBagConstraints levelComboConstraints = new GridBagConstraints();
		levelComboConstraints.fill = GridBagConstraints.BOTH;
		levelComboConstraints.gridx = 4;
		levelComboConstraints.gridy = 2;
		h264Panel.add(levelCombo, levelComboConstraints);
		// H264Panel-----------------------

		audioPanel = new JPanel();
		audioPanel.setMaximumSize(new Dimension(32767, 100));
		audioPanel.setBorder(new CompoundBorder(
				new TitledBorder(null, "\u97F3\u9891\u8BBE\u5B9A/Audio Settings", TitledBorder.LEADING,
						TitledBorder.TOP, null, null),
				new EmptyBorder(5, 5, 5, 5)));
		// Local group that makes mono and stereo mutually exclusive; the group stays in effect
		// after the constructor returns because the buttons keep their reference to it.
		final ButtonGroup channelGroup = new ButtonGroup();

		subtitlePanel = new JPanel();
		subtitlePanel.setMaximumSize(new Dimension(32767, 80));
		subtitlePanel.setBorder(new CompoundBorder(
				new TitledBorder(null, "\u53EF\u5173\u95ED\u5B57\u5E55\u683C\u5F0F/Closed Caption Settings",
						TitledBorder.LEADING,
						TitledBorder.TOP, null, null),
				new EmptyBorder(5, 5, 5, 5)));

		mediaInfoLabel = new JLabel("media-info");
		mediaInfoLabel.setEnabled(false);

		GroupLayout contentLayout = new GroupLayout(contentPanel);
		// All four sections fill the width between container gaps; only the video panel grows
		// vertically (default 294), while audio and subtitle panels stay at their preferred
		// heights of 164 and 70.
		contentLayout.setHorizontalGroup(contentLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(contentLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(contentLayout.createParallelGroup(Alignment.TRAILING)
								.addComponent(videoPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 618,
										Short.MAX_VALUE)
								.addComponent(audioPanel, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 618, Short.MAX_VALUE)
								.addComponent(subtitlePanel, GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE)
								.addComponent(mediaInfoLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE))
						.addContainerGap()));
		contentLayout.setVerticalGroup(contentLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(contentLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(mediaInfoLabel)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(videoPanel, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(audioPanel, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(subtitlePanel, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)));
		GridBagLayout audioLayout = new GridBagLayout();
		// Same 200-pixel label column as the video grid; column 5 carries the weight of 1 and
		// absorbs spare width.
		audioLayout.columnWidths = new int[] { 200, 0, 0, 0, 0, 0, 0 };
		audioLayout.rowHeights = new int[] { 0, 0, 0, 0, 0 };
		audioLayout.columnWeights = new double[] { 0, 0, 0, 0, 0, 1, Double.MIN_VALUE };
		audioLayout.rowWeights = new double[] { 0, 0, 0, 0, Double.MIN_VALUE };
		audioPanel.setLayout(audioLayout);

		JLabel audioCodecLabel = new JLabel("\u7F16\u7801\uFF08Codec\uFF09");
		GridBagConstraints audioCodecLabelConstraints = new GridBagConstraints();
		audioCodecLabelConstraints.fill = GridBagConstraints.BOTH;
		audioCodecLabelConstraints.insets = new Insets(0, 0, 5, 5);
		audioCodecLabelConstraints.gridx = 0;
		audioCodecLabelConstraints.gridy = 0;
		audioPanel.add(audioCodecLabel, audioCodecLabelConstraints);

		aacRadio = new JRadioButton("AAC");
		aacRadio.setFocusable(false);
		audioCodecGroup.add(aacRadio);
		aacRadio.setSelected(true);
		GridBagConstraints aacConstraints = new GridBagConstraints();
		aacConstraints.fill = GridBagConstraints.BOTH;
		aacConstraints.insets = new Insets(0, 0, 5, 5);
		aacConstraints.gridx = 1;
		aacConstraints.gridy = 0;
		audioPanel.add(aacRadio, aacConstraints);

		mp3Radio = new JRadioButton("MP3");
		mp3Radio.setFocusable(false);
		audioCodecGroup.add(mp3Radio);
		GridBagConstraints mp3Constraints = new GridBagConstraints();
		mp3Constraints.fill = GridBagConstraints.BOTH;
		mp3Constraints.insets = new Insets(0, 0, 5, 5);
		mp3Constraints.gridx = 2;
		mp3Constraints.gridy = 0;
		audioPanel.add(mp3Radio, mp3Constraints);

		copyAudioCheck = new JCheckBox("\u76F4\u901A");
		copyAudioCheck.addItemListener(new ModeToggleListener(this));
		copyAudioCheck.setFocusable(false);
		GridBagConstraints copyAudioConstraints = new GridBagConstraints();
		copyAudioConstraints.insets = new Insets(0, 0, 5, 5);
		copyAudioConstraints.gridx = 4;
		copyAudioConstraints.gridy = 0;
		audioPanel.add(copyAudioCheck, copyAudioConstraints);

		JLabel audioBitrateLabel = new JLabel("\u6BD4\u7279\u7387\uFF08Bitrate\uFF09");
		GridBagConstraints audioBitrateLabelConstraints = new GridBagConstraints();
		audioBitrateLabelConstraints.fill = GridBagConstraints.BOTH;
		audioBitrateLabelConstraints.insets = new Insets(0, 0, 5, 5);
		audioBitrateLabelConstraints.gridx = 0;
		audioBitrateLabelConstraints.gridy = 1;
		audioPanel.add(audioBitrateLabel, audioBitrateLabelConstraints);

		audioBitrateSpinner = new JSpinner();
		audioBitrateSpinner.setModel(new SpinnerListModel(audioBitrates));
		// Must be a member of audioBitrates; a SpinnerListModel throws IllegalArgumentException
		// for a value outside its list.
		audioBitrateSpinner.setValue(128);
		GridBagConstraints audioBitrateConstraints = new GridBagConstraints();
		audioBitrateConstraints.gridwidth = 2;
		audioBitrateConstraints.fill = GridBagConstraints.BOTH;
		audioBitrateConstraints.insets = new Insets(0, 0, 5, 5);
		audioBitrateConstraints.gridx = 1;
		audioBitrateConstraints.gridy = 1;
		audioPanel.add(audioBitrateSpinner, audioBitrateConstraints);

		audioBitrateUnitLabel = new JLabel("kbps");
		GridBagConstraints audioBitrateUnitConstraints = new GridBagConstraints();
		audioBitrateUnitConstraints.fill = GridBagConstraints.BOTH;
		audioBitrateUnitConstraints.insets = new Insets(0, 0, 5, 5);
		audioBitrateUnitConstraints.gridx = 3;
		audioBitrateUnitConstraints.gridy = 1;
		audioPanel.add(audioBitrateUnitLabel, audioBitrateUnitConstraints);

		JLabel sampleRateLabel = new JLabel("\u91C7\u6837\u7387\uFF08Samplerate\uFF09");
		GridBagConstraints sampleRateLabelConstraints = new GridBagConstraints();
		sampleRateLabelConstraints.fill = GridBagConstraints.BOTH;
		sampleRateLabelConstraints.insets = new Insets(0, 0, 5, 5);
		sampleRateLabelConstraints.gridx = 0;
		sampleRateLabelConstraints.gridy = 2;
		audioPanel.add(sampleRateLabel, sampleRateLabelConstraints);

		sampleRateSpinner = new JSpinner();
		sampleRateSpinner.setModel(new SpinnerListModel(sampleRates));
		// 44100 is in sampleRates, as the list model requires.
		sampleRateSpinner.setValue(44100);
		GridBagConstraints sampleRateConstraints = new GridBagConstraints();
		sampleRateConstraints.gridwidth = 2;
		sampleRateConstraints.fill = GridBagConstraints.BOTH;
		sampleRateConstraints.insets = new Insets(0, 0, 5, 5);
		sampleRateConstraints.gridx = 1;
		sampleRateConstraints.gridy = 2;
		audioPanel.add(sampleRateSpinner, sampleRateConstraints);

		sampleRateUnitLabel = new JLabel("Hz");
		GridBagConstraints sampleRateUnitConstraints = new GridBagConstraints();
		sampleRateUnitConstraints.fill = GridBagConstraints.BOTH;
		sampleRateUnitConstraints.insets = new Insets(0, 0, 5, 5);
		sampleRateUnitConstraints.gridx = 3;
		sampleRateUnitConstraints.gridy = 2;
		audioPanel.add(sampleRateUnitLabel, sampleRateUnitConstraints);

		keepSampleRateCheck = FfmpegLocator.createCheckBox("\u4E0D\u53D8");
		keepSampleRateCheck.addItemListener(new PairToggleListener2(this));
		GridBagConstraints keepSampleRateConstraints = new GridBagConstraints();
		keepSampleRateConstraints.fill = GridBagConstraints.BOTH;
		keepSampleRateConstraints.insets = new Insets(0, 0, 5, 5);
		keepSampleRateConstraints.gridx = 4;
		keepSampleRateConstraints.gridy = 2;
		audioPanel.add(keepSampleRateCheck, keepSampleRateConstraints);

		channelLabel = new JLabel("\u901A\u9053\uFF08Channel\uFF09");
		GridBagConstraints channelLabelConstraints = new GridBagConstraints();
		channelLabelConstraints.fill = GridBagConstraints.BOTH;
		channelLabelConstraints.insets = new Insets(0, 0, 0, 5);
		channelLabelConstraints.gridx = 0;
		channelLabelConstraints.gridy = 3;
		audioPanel.add(channelLabel, channelLabelConstraints);

		monoRadio = new JRadioButton("\u5355\u58F0\u9053");
		// Both channel radios start disabled with stereo selected, matching keepChannelsCheck
		// starting checked; while that box is checked buildEncodeArgs emits no "-ac" at all.
		monoRadio.setEnabled(false);
		monoRadio.setFocusable(false);
		channelGroup.add(monoRadio);
		GridBagConstraints monoConstraints = new GridBagConstraints();
		monoConstraints.fill = GridBagConstraints.BOTH;
		monoConstraints.insets = new Insets(0, 0, 0, 5);
		monoConstraints.gridx = 1;
		monoConstraints.gridy = 3;
		audioPanel.add(monoRadio, monoConstraints);

		stereoRadio = new JRadioButton("\u7ACB\u4F53\u58F0");
		stereoRadio.setEnabled(false);
		stereoRadio.setSelected(true);
		stereoRadio.setFocusable(false);
		channelGroup.add(stereoRadio);
		GridBagConstraints stereoConstraints = new GridBagConstraints();
		stereoConstraints.fill = GridBagConstraints.BOTH;
		stereoConstraints.insets = new Insets(0, 0, 0, 5);
		stereoConstraints.gridx = 2;
		stereoConstraints.gridy = 3;
		audioPanel.add(stereoRadio, stereoConstraints);

		keepChannelsCheck = new JCheckBox("\u4E0D\u53D8");
		keepChannelsCheck.setSelected(true);
		keepChannelsCheck.setFocusable(false);
		keepChannelsCheck.addItemListener(new KeepChannelsToggleListener(this));
		GridBagConstraints keepChannelsConstraints = new GridBagConstraints();
		keepChannelsConstraints.insets = new Insets(0, 0, 0, 5);
		keepChannelsConstraints.gridx = 4;
		keepChannelsConstraints.gridy = 3;
		audioPanel.add(keepChannelsCheck, keepChannelsConstraints);
		// The video panel shows the codec/frame-rate/size grid at the top and the H.264 panel in
		// the centre, with 5 pixels between them.
		videoPanel.setLayout(new BorderLayout(0, 5));
		videoPanel.add(videoSettingsGrid, BorderLayout.NORTH);

		// Added at column 3 of row 2 after the grid was attached; GridBagLayout places it by its
		// constraints, so the order of add calls does not matter.
		keepSizeCheck = FfmpegLocator.createCheckBox("\u4E0D\u53D8");
		keepSizeCheck.addItemListener(new KeepSizeToggleListener(this));
		GridBagConstraints keepSizeConstraints = new GridBagConstraints();
		keepSizeConstraints.fill = GridBagConstraints.BOTH;
		keepSizeConstraints.gridx = 3;
		keepSizeConstraints.gridy = 2;
		videoSettingsGrid.add(keepSizeCheck, keepSizeConstraints);

		videoPanel.add(h264Panel);
		subtitlePanel.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));

		// Fixed text only: buildEncodeArgs always writes subtitles as mov_text, whatever the user
		// changes elsewhere.
		sbcm = new JLabel("\u7F16\u7801\uFF08Codec\uFF09\uFF1AMPEG-4 Part 17/3GPP Timed Text");
		subtitlePanel.add(sbcm);

		spacer = Box.createHorizontalStrut(20);
		subtitlePanel.add(spacer);

		JLabel helpLabel = new JLabel(" \uF059");
		helpLabel.setFont(FontManager.awesome14);
		helpLabel.setToolTipText("<html>\u56fa\u5b9a\u4f7f\u7528MP4\u5c01\u88c5\u683c\u5f0f<br>\u63a8\u8350\u5c06\u6e90\u97f3\u89c6\u9891\u6d41\u76f4\u63a5\u62f7\u8d1d\uff08\u52fe\u9009\u201c\u76f4\u901a\u201d\uff0c\u82e5\u76f4\u901a\u4e3a\u7070\u8272\u65e0\u6cd5\u52fe\u9009\uff0c<br>\u8bf4\u660e\u6e90\u89c6\u9891\u6216\u97f3\u9891\u7f16\u7801\u4e0d\u517c\u5bb9MP4\u683c\u5f0f\uff0c\u5fc5\u987b\u8f6c\u7801\uff09\u3002<br>"
				+ "<br>\u5b57\u5e55\u4f1a\u88ab\u4f5c\u4e3a\u6570\u636e\u6d41\u5c01\u88c5\u5230\u6587\u4ef6\u4e2d\uff0c\u4e0d\u5f71\u54cd\u89c6\u9891\u753b\u9762\uff0c\u53ef\u5355\u72ec\u5173\u95ed\u3002<br>\u5b57\u5e55\u7684\u6700\u7ec8\u5448\u73b0\u6837\u5f0f\u7531\u64ad\u653e\u5668\u51b3\u5b9a\u3002</html>"
		);
		subtitlePanel.add(helpLabel);

		contentPanel.setLayout(contentLayout);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setBorder(null);
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			JButton cancelButton = new JButton("\u53d6\u6d88");
			cancelButton.addActionListener(new CancelListener6(this));
			cancelButton.setPreferredSize(new Dimension(100, 30));
			cancelButton.setActionCommand("Cancel");
			buttonPane.add(cancelButton);

			JButton okButton = new JButton("\u5f00\u59cb\u8f93\u51fa");
			okButton.addActionListener(new ConfirmListener3(this));
			okButton.setPreferredSize(new Dimension(150, 30));
			okButton.setActionCommand("OK");
			buttonPane.add(okButton);
			// Pressing Enter anywhere in the dialog fires the OK button's listener.
			getRootPane().setDefaultButton(okButton);
		}
		// The window listener receives the dialog; centering comes last so it uses the size
		// already set.
		addWindowListener(new MuxDialogOpenListener(this));
		DaltanixFiles.centerOnScreen(this);
	}

	/**
	 * 返回构建好的编码参数。
	 */
	public final ArrayList<String> buildEncodeArgs() {
		// Assembles FFmpeg output options in a fixed order: video codec block, audio codec block,
		// then subtitle and data-stream options. Each option is a separate list element, so values
		// are never split on spaces. This method does not validate the size fields; validateSize
		// does that. Example with defaults after loadMediaInfo and no copy: -vcodec libx264
		// -preset medium -profile:v Main -level 4.0 -crf 24.0 -x264opts cabac=1:interlaced=0
		// -pix_fmt yuv420p, then audio options.
		ArrayList<String> bulider = new ArrayList<>();
		//video
		bulider.add("-vcodec");
		// Stream copy leaves the video untouched, so every encoder, size and rate option is
		// emitted only in the else branch.
		if (copyVideoCheck.isSelected()) {
			bulider.add("copy");
		} else {
			bulider.add("libx264");
			bulider.add("-preset");
			bulider.add(presetCombo.getSelectedItem().toString());
			bulider.add("-profile:v");
			bulider.add(profileCombo.getSelectedItem().toString());
			bulider.add("-level");
			bulider.add(levelCombo.getSelectedItem().toString());
			// CRF and ABR are exclusive: exactly one of "-crf" or "-vb" is emitted, chosen by the
			// rate-control index.
			if (rateControlCombo.getSelectedIndex() == 0) {
				bulider.add("-crf");
				bulider.add(crfSpinner.getValue() + "");
			} else {
				bulider.add("-vb");
				bulider.add(videoBitrateSpinner.getValue() + "k");
			}
			bulider.add("-x264opts");
			bulider.add("cabac=1:interlaced=0");
			// yuv420p keeps the output to 4:2:0 chroma, which the Baseline, Main and High profiles
			// offered above require.
			bulider.add("-pix_fmt");
			bulider.add("yuv420p");
			// "-s" is added only when the keep-size box is unchecked; loadMediaInfo checks that
			// box, so by default the source size is kept.
			if (!keepSizeCheck.isSelected()) {
				bulider.add("-s");
				bulider.add(widthField.getText() + "x" + heightField.getText());
			}
			if (!keepFrameRateCheck.isSelected()) {
				bulider.add("-r");
				String szStirng = frameRateCombo.getSelectedItem().toString();
				// Display strings for NTSC-style rates become exact fractions: 24000/1001 =
				// 23.976023…, which the rounded "23.976" would only approximate; any other item is
				// passed as written.
				if (szStirng.equals("23.976")) {
					bulider.add("24000/1001");
				} else if (szStirng.equals("29.97")) {
					bulider.add("30000/1001");
				} else if (szStirng.equals("59.94")) {
					bulider.add("60000/1001");
				} else {
					bulider.add(szStirng);
				}
			}
		}

		bulider.add("-acodec");
		// With audio copy, codec choice, channels, sample rate and bitrate are all ignored, as for
		// video copy.
		if (copyAudioCheck.isSelected()) {
			bulider.add("copy");
		} else {
			if (aacRadio.isSelected()) {
				bulider.add("aac");
			} else {
				bulider.add("libmp3lame");
			}
			// "-ac" is emitted only when keep-channels is unchecked, and then 1 for mono and 2
			// otherwise.
			if (!keepChannelsCheck.isSelected()) {
				bulider.add("-ac");
				if (monoRadio.isSelected()) {
					bulider.add("1");
				} else {
					bulider.add("2");
				}
			}
			if (!keepSampleRateCheck.isSelected()) {
				bulider.add("-ar");
				bulider.add(sampleRateSpinner.getValue() + "");
			}
			// The bitrate is always set when re-encoding, e.g. the spinner value 128 becomes "-ab
			// 128k".
			bulider.add("-ab");
			bulider.add(audioBitrateSpinner.getValue() + "k");
		}
		//subtile
		bulider.add("-scodec");
		// Subtitles are always encoded as mov_text and the first subtitle stream is tagged
		// English; "-dn" drops any data streams from the output.
		bulider.add("mov_text");
		bulider.add("-metadata:s:s:0");
		bulider.add("language=eng");
		bulider.add("-dn");//exclude data streams

		return bulider;
	}

	/**
	 * Returns the shared state value, 2 until resetProbeState sets it to 0.
	 */
	public final int getProbeState() {
		return probeState;
	}

	/**
	 * 根据画质控制方式（CRF/ABR）切换相关控件的可用状态。
	 */
	static void updateRateControl(ExportDialog dialog) {
		// Index 0 (CRF) enables the CRF pair and disables the bitrate trio; any other index does
		// the reverse. Focus moves to whichever spinner became active, and the early return keeps
		// the two branches from both running.
		if (dialog.rateControlCombo.getSelectedIndex() == 0) {
			dialog.crfSpinner.setEnabled(true);
			dialog.crfLabel.setEnabled(true);
			dialog.videoBitrateSpinner.setEnabled(false);
			dialog.bitrateLabel.setEnabled(false);
			dialog.bitrateUnitLabel.setEnabled(false);
			dialog.crfSpinner.requestFocusInWindow();
			return;
		}
		dialog.crfSpinner.setEnabled(false);
		dialog.crfLabel.setEnabled(false);
		dialog.videoBitrateSpinner.setEnabled(true);
		dialog.bitrateLabel.setEnabled(true);
		dialog.bitrateUnitLabel.setEnabled(true);
		dialog.videoBitrateSpinner.requestFocusInWindow();
	}

	/**
	 * 校验输入的视频尺寸，不合法时弹出提示。
	 */
	static boolean validateSize(ExportDialog dialog) {
		// Accepts the size only if both fields parse as int, both exceed 16, and neither side is
		// smaller than a tenth of the other by integer division. Example: 1920x150 fails because
		// 150 < 1920/10 = 192, while 1920x192 passes; 16x100 fails the minimum. On failure it
		// shows an error dialog over this dialog and returns false.
		boolean invalid = false;
		// isInt rules out empty, non-numeric and out-of-range text, so the parseInt calls below
		// cannot throw.
		if (GenericValidator.isInt(dialog.widthField.getText()) && GenericValidator.isInt(dialog.heightField.getText())) {
			int width = Integer.parseInt(dialog.widthField.getText());
			int height = Integer.parseInt(dialog.heightField.getText());
			if (width > 16 && height > 16) {
				// reject extreme aspect ratios
				if (width < height / 10 || height < width / 10) {
					invalid = true;
				}
			} else {
				invalid = true;
			}
		} else {
			invalid = true;
		}
		if (invalid) {
			JOptionPane.showMessageDialog(dialog,
					"\u89c6\u9891\u5c3a\u5bf8\u4e3a\u7a7a\u6216\u8fc7\u4e8e\u6781\u7aef\n\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u89c6\u9891\u5c3a\u5bf8",
					"\u53c2\u6570\u9519\u8bef", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * 将状态重置为0，传入的值不使用。
	 */
	static void resetProbeState(ExportDialog dialog, int state) {
		// The state argument is ignored; the field always becomes 0.
		dialog.probeState = 0;
	}

	/**
	 * 读取当前媒体信息并据此初始化各控件。
	 */
	static void loadMediaInfo(ExportDialog dialog) {
		// With no project loaded only the label changes, so the copy boxes and the three keep
		// boxes keep their constructor states.
		if (AppContext.getInstance().getProject() == null) {
			dialog.mediaInfoLabel.setText("\u672a\u52a0\u8f7d\u5a92\u4f53");
			return;
		}
		// Builds one summary line of codec, size, frame rate and bitrates; the bitrates are
		// divided by 1000 to print kbps.
		StringBuilder builder = new StringBuilder("\u6e90\u5a92\u4f53\uff1a");
		if (AppContext.getInstance().getProject().hasVideo()) {
			String videoCodec = AppContext.getInstance().getProject().getVideoCodec();
			builder.append(videoCodec).append("\u89c6\u9891 ");
			builder.append(AppContext.getInstance().getProject().getWidth()).append("x");
			builder.append(AppContext.getInstance().getProject().getHeight()).append(" @");
			builder.append(AppContext.getInstance().getProject().getFrameRate()).append("fps ");
			builder.append(AppContext.getInstance().getProject().getVideoBitRate() / 1000).append("kbps");
			// The frame-rate combo is not editable, so this changes the selection only when the
			// model already holds an item equal to the source frame rate.
			dialog.frameRateCombo.setSelectedItem(AppContext.getInstance().getProject().getFrameRate());
			boolean matched = false;
			// Compares "WIDTHxHEIGHT" with the first 15 presets and selects the first match; e.g.
			// a 1920x1080 source matches only a preset whose text is exactly "1920x1080".
			for (int index = 0; index < 15; index++) {
				if (VideoResolutions.PRESETS[index].equals(AppContext.getInstance().getProject().getWidth() + "x"
						+ AppContext.getInstance().getProject().getHeight())) {
					dialog.sizePresetCombo.setSelectedIndex(index);
					matched = true;
					break;
				}
			}
			// With no matching preset, index 0 is selected and the source's own width and height
			// are written into the free-text fields.
			if (!matched) {
				dialog.sizePresetCombo.setSelectedIndex(0);
				dialog.widthField.setText(String.valueOf(AppContext.getInstance().getProject().getWidth()));
				dialog.heightField.setText(String.valueOf(AppContext.getInstance().getProject().getHeight()));
			}
			// Whole-string regex match: only these source codecs can be copied into MP4, and any
			// other codec unchecks, disables and annotates the copy box so the stream must be
			// re-encoded. A matching codec leaves the box enabled.
			if (videoCodec.matches("^(h263|h264|hevc|mpeg1video|mpeg2video|mpeg4)$")) {
				dialog.copyVideoCheck.setSelected(true);
			} else {
				dialog.copyVideoCheck.setSelected(false);
				dialog.copyVideoCheck.setEnabled(false);
				dialog.copyVideoCheck.setToolTipText("\u6e90\u7f16\u7801\u4e0d\u652f\u6301\u76f4\u63a5\u5c01\u88c5\u5230\u6307\u5b9a\u683c\u5f0f");
			}
		} else {
			builder.append("\u65e0\u89c6\u9891");
		}
		if (AppContext.getInstance().getProject().hasAudio()) {
			builder.append(" | ");
			String audioCodec = AppContext.getInstance().getProject().getAudioCodec();
			builder.append(audioCodec).append("\u97f3\u9891 @");
			builder.append(AppContext.getInstance().getProject().getAudioSampleRate()).append("Hz ");
			builder.append(AppContext.getInstance().getProject().getAudioBitRate() / 1000).append("kbps");
			// The spinner is set only when the source rate is in sampleRates, because the list
			// model throws on any other value; otherwise it stays at 44100.
			if (Arrays.asList(dialog.sampleRates).contains(AppContext.getInstance().getProject().getAudioSampleRate())) {
				dialog.sampleRateSpinner.setValue(AppContext.getInstance().getProject().getAudioSampleRate());
			}
			// Same copy rule as for video, with its own codec list for audio.
			if (audioCodec.matches("^(mp1|mp2|mp3|aac|ac3|dts|opus)$")) {
				dialog.copyAudioCheck.setSelected(true);
			} else {
				dialog.copyAudioCheck.setSelected(false);
				dialog.copyAudioCheck.setEnabled(false);
				dialog.copyAudioCheck.setToolTipText("\u6e90\u7f16\u7801\u4e0d\u652f\u6301\u76f4\u63a5\u5c01\u88c5\u5230\u6307\u5b9a\u683c\u5f0f");
			}
		} else {
			builder.append(" | \u65e0\u97f3\u9891");
		}
		dialog.mediaInfoLabel.setText(builder.toString());
		// These three keep boxes are checked whenever a project is loaded, even without video or
		// audio, so the default output keeps frame rate, size and sample rate; keep-channels is
		// already checked by the constructor.
		dialog.keepFrameRateCheck.setSelected(true);
		dialog.keepSizeCheck.setSelected(true);
		dialog.keepSampleRateCheck.setSelected(true);
	}
}
