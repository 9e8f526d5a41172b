/*
 * Builds a modal Swing dialog that collects ffmpeg transcoding options and turns the chosen widget
 * states into command-line arguments. The constructor lays out a video panel (a fixed H.264 codec
 * row plus x264 rate, preset, profile and level controls), an audio panel, a container panel and
 * the cancel and start buttons, and hands the dialog itself to each listener object. The static
 * helpers take the dialog as a parameter and reach its package-private fields, so listeners can
 * toggle controls, check the typed size, set the result status and prefill values from the current
 * project held by AppContext. Callers then read buildEncodeArgs, containerFormat and
 * appendContainerExtension, which sample the widgets at call time, and getStatus.
 */
package app.audio;

import media.VideoResolutions;
import icons.ImageResources;
import app.daltanix.DaltanixFiles;
import app.subtitle.FontSizeModel;
import app.ffmpeg.FfmpegLocator;
import org.daltanix.main.AppContext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;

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
 * Widgets declared without private are package-visible, and the static helpers below read and
 * write several of them through a dialog reference instead of through instance methods.
 */
public final class TranscodeSettingsDialog extends JDialog
{
	private final JPanel mainPanel;
	private JPanel videoPanel;
	private JPanel audioPanel;
	private JPanel containerPanel;
	JSpinner audioBitrateSpinner;
	JSpinner sampleRateSpinner;
	JRadioButton stereoRadio;
	JRadioButton monoRadio;
	JLabel videoBitrateUnitLabel;
	JLabel audioBitrateUnitLabel;
	JLabel sampleRateUnitLabel;
	JComboBox frameRateComboBox;
	JTextField widthField;
	JTextField heightField;
	private JComboBox profileComboBox;
	JComboBox rateModeComboBox;
	private JComboBox levelComboBox;
	JSpinner videoBitrateSpinner;
	JSpinner crfSpinner;		
	private JComboBox presetComboBox;
	private JPanel h264Panel;
	JCheckBox keepSizeCheckBox;
	JCheckBox keepFrameRateCheckBox;
	private JLabel channelLabel;
	JCheckBox keepSampleRateCheckBox;
	private JPanel codecPanel;
	JLabel sizeSeparatorLabel;
	JLabel videoBitrateLabel;
	JLabel crfLabel;
	private JLabel codecLabel;
	private JComboBox codecComboBox;
	JCheckBox copyVideoCheckBox;
	JCheckBox keepChannelCheckBox;
	JCheckBox copyAudioCheckBox;
	JRadioButton aacRadio;
	JRadioButton mp3Radio;
	private JRadioButton mkvRadio;
	private JRadioButton flvRadio;
	private JRadioButton tsRadio;
	private JRadioButton movRadio;
	JRadioButton mp4Radio;
	JLabel mediaInfoLabel;
	private final ButtonGroup containerGroup;	
	private final ButtonGroup audioButtonGroup;	
	/**
	 * Allowed audio bit rates in kbps, in ascending order; the audio spinner's SpinnerListModel
	 * accepts only these values, and buildEncodeArgs appends k, so 128 becomes 128k.
	 */
	private final Integer[] audioBitrates;
	/**
	 * Allowed sample rates in Hz, in ascending order; the sample-rate spinner steps through
	 * exactly this list, so the arrows move from 44100 to 48000, for example.
	 */
	private final Integer[] sampleRates;
	/**
	 * Result code returned by getStatus: the constructor sets it to 2, and within this file only
	 * setStatus changes it, always to 0.
	 */
	int status;
	JComboBox resolutionComboBox;

	/**
	 * Builds every widget with its defaults and wires the listeners, with the window listener
	 * registered last; the constructor does not read the project, which is left to loadMediaInfo.
	 */
	public TranscodeSettingsDialog()
	{
		this.mainPanel = new JPanel();
		this.containerGroup = new ButtonGroup();
		this.audioButtonGroup = new ButtonGroup();		
		this.audioBitrates = new Integer[]{8, 16, 18, 20, 24, 32, 40, 48, 56, 64, //
		        80, 96, 112, 128, 160, 192, 224, 256, 320};
		this.sampleRates = new Integer[]{2000, 4000, 6000, 8000, 11025, 16000, 22050, //
		        32000, 44100, 48000, 64000, 88200, 96000, 176400, 192000};
		this.status = 2;
		
		this.setIconImage(ImageResources.icon32);
		this.setTitle("视频转码参数设定");
		// set basic properties of the dialog
		this.setResizable(false);
		// DEFAULT_MODALITY_TYPE is application-modal, so setVisible(true) blocks the caller until
		// the dialog is hidden or disposed; DISPOSE_ON_CLOSE makes the window's close button
		// dispose the dialog rather than only hide it.
		this.setModalityType(DEFAULT_MODALITY_TYPE);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setMinimumSize(new Dimension(560, 510));
		this.setBounds(100, 100, 630, 640);
		this.getContentPane().setLayout(new BorderLayout());

		// main panel
		this.mainPanel.setBorder(null);
		this.getContentPane().add(mainPanel, BorderLayout.CENTER);

		this.videoPanel = new JPanel();
		this.videoPanel.setMinimumSize(new Dimension(10, 100));
		videoPanel.setBorder(new CompoundBorder(
		        new TitledBorder(null, "视频设定/Video Settings", TitledBorder.LEADING, TitledBorder.TOP,
		                null, null), new EmptyBorder(5, 5, 5, 5)));

		this.h264Panel = new JPanel();
		this.h264Panel.setBorder(new CompoundBorder(new TitledBorder(null, "H.264参数设定", TitledBorder.LEADING,
		        TitledBorder.TOP, null, null), new EmptyBorder(5, 5, 5, 5)));

		this.codecPanel = new JPanel();
		GridBagLayout gbl_codecPanel = new GridBagLayout();
		// There are four real columns: fixed 200- and 140-pixel starting widths for labels and
		// inputs, a column for the check boxes and panels, and a last column that takes all extra
		// width through weight 1.0. The trailing MIN_VALUE entries are the usual GridBag filler
		// column and row.
		gbl_codecPanel.columnWidths = new int[]{200, 140, 0, 0, 0};
		gbl_codecPanel.rowHeights = new int[]{0, 0, 0, 0};
		gbl_codecPanel.columnWeights = new double[]{0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
		gbl_codecPanel.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		this.codecPanel.setLayout(gbl_codecPanel);

		this.codecLabel = new JLabel("编码（Codec）");
		GridBagConstraints gbc_codecLabel = new GridBagConstraints();
		gbc_codecLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_codecLabel.insets = new Insets(0, 0, 5, 5);
		gbc_codecLabel.gridx = 0;
		gbc_codecLabel.gridy = 0;
		this.codecPanel.add(codecLabel, gbc_codecLabel);

		// This combo is informational only: it is disabled and holds the single entry H.264, and
		// buildEncodeArgs never reads it but writes libx264 directly.
		this.codecComboBox = new JComboBox();
		this.codecComboBox.setEnabled(false);
		this.codecComboBox.setModel(new DefaultComboBoxModel(new String[]{"H.264"}));
		GridBagConstraints gbc_codecComboBox = new GridBagConstraints();
		gbc_codecComboBox.insets = new Insets(0, 0, 5, 5);
		gbc_codecComboBox.fill = GridBagConstraints.HORIZONTAL;
		gbc_codecComboBox.gridx = 1;
		gbc_codecComboBox.gridy = 0;
		this.codecPanel.add(codecComboBox, gbc_codecComboBox);

		// This is the video pass-through box. When it is selected, buildEncodeArgs emits -vcodec
		// copy and skips every x264, size and frame-rate argument. loadMediaInfo forces it on and
		// disables it when the project has no video.
		this.copyVideoCheckBox = new JCheckBox("直通");
		this.copyVideoCheckBox.addItemListener(new SelectionLockListener(this));
		this.copyVideoCheckBox.setFocusable(false);
		GridBagConstraints gbc_copyVideoCheckBox = new GridBagConstraints();
		gbc_copyVideoCheckBox.fill = GridBagConstraints.HORIZONTAL;
		gbc_copyVideoCheckBox.insets = new Insets(0, 0, 5, 5);
		gbc_copyVideoCheckBox.gridx = 2;
		gbc_copyVideoCheckBox.gridy = 0;
		this.codecPanel.add(copyVideoCheckBox, gbc_copyVideoCheckBox);

		JLabel frameRateLabel = new JLabel("帧速率（fps）");
		GridBagConstraints gbc_frameRateLabel = new GridBagConstraints();
		gbc_frameRateLabel.fill = GridBagConstraints.BOTH;
		gbc_frameRateLabel.insets = new Insets(0, 0, 5, 5);
		gbc_frameRateLabel.gridx = 0;
		gbc_frameRateLabel.gridy = 1;
		this.codecPanel.add(frameRateLabel, gbc_frameRateLabel);

		this.frameRateComboBox = new JComboBox();
		this.frameRateComboBox.setFocusable(false);
		// The entries come from FontSizeModel, and index 3 is the starting pick. buildEncodeArgs
		// later uses the selected item's toString text, so that text is what ends up after -r.
		this.frameRateComboBox.setModel(new FontSizeModel());
		this.frameRateComboBox.setSelectedIndex(3);
		GridBagConstraints gbc_frameRateComboBox = new GridBagConstraints();
		gbc_frameRateComboBox.fill = GridBagConstraints.BOTH;
		gbc_frameRateComboBox.insets = new Insets(0, 0, 5, 5);
		gbc_frameRateComboBox.gridx = 1;
		gbc_frameRateComboBox.gridy = 1;
		this.codecPanel.add(frameRateComboBox, gbc_frameRateComboBox);

		// While this box is selected, no -r argument is written. loadMediaInfo selects it once a
		// project is loaded.
		this.keepFrameRateCheckBox = FfmpegLocator.createCheckBox("不变");
		this.keepFrameRateCheckBox.addItemListener(new LabelToggleListener(this));
		GridBagConstraints gbc_keepFrameRateCheckBox = new GridBagConstraints();
		gbc_keepFrameRateCheckBox.fill = GridBagConstraints.BOTH;
		gbc_keepFrameRateCheckBox.insets = new Insets(0, 0, 5, 5);
		gbc_keepFrameRateCheckBox.gridx = 2;
		gbc_keepFrameRateCheckBox.gridy = 1;
		this.codecPanel.add(keepFrameRateCheckBox, gbc_keepFrameRateCheckBox);

		JLabel dimensionLabel = new JLabel("画面尺寸（Dimension）");
		GridBagConstraints gbc_dimensionLabel = new GridBagConstraints();
		gbc_dimensionLabel.fill = GridBagConstraints.BOTH;
		gbc_dimensionLabel.insets = new Insets(0, 0, 0, 5);
		gbc_dimensionLabel.gridx = 0;
		gbc_dimensionLabel.gridy = 2;
		this.codecPanel.add(dimensionLabel, gbc_dimensionLabel);

		this.resolutionComboBox = new JComboBox();
		resolutionComboBox.setFocusable(false);
		// The resolution presets come from VideoResolutions, with index 7 as the starting choice,
		// while the width and height fields below start at 1920 and 1080. loadMediaInfo scans the
		// first 15 entries of the same array for a WxH match, so the array needs at least 15
		// entries.
		this.resolutionComboBox.setModel(new DefaultComboBoxModel(VideoResolutions.PRESETS));
		resolutionComboBox.setSelectedIndex(7);
		resolutionComboBox.addItemListener(new ResolutionSplitListener(this));
		GridBagConstraints gbc_resolutionComboBox = new GridBagConstraints();
		gbc_resolutionComboBox.insets = new Insets(0, 0, 0, 5);
		gbc_resolutionComboBox.fill = GridBagConstraints.HORIZONTAL;
		gbc_resolutionComboBox.gridx = 1;
		gbc_resolutionComboBox.gridy = 2;
		this.codecPanel.add(resolutionComboBox, gbc_resolutionComboBox);

		// resolution setting panel with details
		JPanel panel_2 = new JPanel();
		GridBagConstraints gbc_panel_2 = new GridBagConstraints();
		gbc_panel_2.insets = new Insets(0, 0, 0, 5);
		gbc_panel_2.fill = GridBagConstraints.BOTH;
		gbc_panel_2.gridx = 2;
		gbc_panel_2.gridy = 2;
		this.codecPanel.add(panel_2, gbc_panel_2);
		panel_2.setLayout(new BorderLayout(3, 0));

		// The -s argument is built from these two fields as raw text; for example, 1920 and 1080
		// give 1920x1080. Only validateSize checks that they are integers above 16.
		this.widthField = new JTextField();
		this.widthField.setColumns(3);
		panel_2.add(widthField, BorderLayout.WEST);
		widthField.setText("1920");

		this.sizeSeparatorLabel = new JLabel("x");
		this.sizeSeparatorLabel.setHorizontalAlignment(SwingConstants.CENTER);
		panel_2.add(sizeSeparatorLabel, BorderLayout.CENTER);

		this.heightField = new JTextField();
		this.heightField.setColumns(3);
		panel_2.add(heightField, BorderLayout.EAST);
		heightField.setText("1080");

		// While this box is selected, buildEncodeArgs writes no -s, so the typed width and height
		// are ignored.
		this.keepSizeCheckBox = FfmpegLocator.createCheckBox("不变");
		this.keepSizeCheckBox.addItemListener(new GroupToggleListener(this));
		GridBagConstraints gbc_keepSizeCheckBox = new GridBagConstraints();
		gbc_keepSizeCheckBox.fill = GridBagConstraints.BOTH;
		gbc_keepSizeCheckBox.gridx = 3;
		gbc_keepSizeCheckBox.gridy = 2;
		this.codecPanel.add(keepSizeCheckBox, gbc_keepSizeCheckBox);

		// h264参数设定
		GridBagLayout gblH264Panel = new GridBagLayout();
		// Column 2 is a 15-pixel strip for the vertical separator, which spans all three rows.
		// Column 1 grows with leftover width, and column 4 starts at 135 pixels for the preset,
		// profile and level combos.
		gblH264Panel.columnWidths = new int[]{0, 0, 15, 0, 135, 0};
		gblH264Panel.rowHeights = new int[]{0, 0, 0, 0};
		gblH264Panel.columnWeights = new double[]{0.0, 1.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		gblH264Panel.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		this.h264Panel.setLayout(gblH264Panel);

		JLabel videoQualityLabel = new JLabel("画质控制");
		GridBagConstraints gbc_videoQualityLabel = new GridBagConstraints();
		gbc_videoQualityLabel.fill = GridBagConstraints.BOTH;
		gbc_videoQualityLabel.insets = new Insets(0, 0, 5, 5);
		gbc_videoQualityLabel.gridx = 0;
		gbc_videoQualityLabel.gridy = 0;
		this.h264Panel.add(videoQualityLabel, gbc_videoQualityLabel);

		this.rateModeComboBox = new JComboBox();
		this.rateModeComboBox.addItemListener(new RefreshListener(this));
		this.rateModeComboBox.setFocusable(false);
		// Index 0 is CRF and index 1 is ABR. Both buildEncodeArgs and toggleRateMode test only for
		// index 0, so any mode added here would be handled as ABR.
		this.rateModeComboBox.setModel(new DefaultComboBoxModel(new String[]{"CRF-恒定画质", "ABR-平均码率"}));
		GridBagConstraints gbc_rateModeComboBox = new GridBagConstraints();
		gbc_rateModeComboBox.insets = new Insets(0, 0, 5, 5);
		gbc_rateModeComboBox.fill = GridBagConstraints.BOTH;
		gbc_rateModeComboBox.gridx = 1;
		gbc_rateModeComboBox.gridy = 0;
		this.h264Panel.add(rateModeComboBox, gbc_rateModeComboBox);

		JSeparator separator = new JSeparator();
		separator.setOrientation(SwingConstants.VERTICAL);
		GridBagConstraints gbc_separator = new GridBagConstraints();
		gbc_separator.fill = GridBagConstraints.BOTH;
		gbc_separator.gridheight = 3;
		gbc_separator.insets = new Insets(0, 0, 5, 5);
		gbc_separator.gridx = 2;
		gbc_separator.gridy = 0;
		this.h264Panel.add(separator, gbc_separator);

		JLabel presetLabel = new JLabel("预设（Preset）");
		GridBagConstraints gbc_presetLabel = new GridBagConstraints();
		gbc_presetLabel.fill = GridBagConstraints.BOTH;
		gbc_presetLabel.insets = new Insets(0, 0, 5, 5);
		gbc_presetLabel.gridx = 3;
		gbc_presetLabel.gridy = 0;
		this.h264Panel.add(presetLabel, gbc_presetLabel);

		this.presetComboBox = new JComboBox();
		this.presetComboBox.setFocusable(false);
		this.presetComboBox.setModel(new DefaultComboBoxModel(new String[]{//
		        "ultrafast", // 
		                "superfast", //
		                "veryfast", //
		                "faster", //
		                "fast", //
		                "medium", //
		                "slow", //
		                "slower", //
		                "veryslow", //
		                "placebo",//
		        }));
		// Index 5 selects medium, and the selected string is passed unchanged after -preset.
		this.presetComboBox.setSelectedIndex(5);
		GridBagConstraints gbc_presetComboBox = new GridBagConstraints();
		gbc_presetComboBox.fill = GridBagConstraints.BOTH;
		gbc_presetComboBox.insets = new Insets(0, 0, 5, 0);
		gbc_presetComboBox.gridx = 4;
		gbc_presetComboBox.gridy = 0;
		this.h264Panel.add(presetComboBox, gbc_presetComboBox);

		// crf setting
		this.crfLabel = new JLabel("画质参数（CRF）");
		GridBagConstraints gbc_crfLabel = new GridBagConstraints();
		gbc_crfLabel.fill = GridBagConstraints.BOTH;
		gbc_crfLabel.insets = new Insets(0, 0, 5, 5);
		gbc_crfLabel.gridx = 0;
		gbc_crfLabel.gridy = 1;
		this.h264Panel.add(crfLabel, gbc_crfLabel);

		this.crfSpinner = new JSpinner();
		// CRF ranges from 0 to 51 and starts at 24.0. The Double value is printed with Java's
		// default number formatting, so the default becomes -crf 24.0.
		this.crfSpinner.setModel(new SpinnerNumberModel(24.0, 0.0, 51.0, 0.1f));
		GridBagConstraints gbc_crfSpinner = new GridBagConstraints();
		gbc_crfSpinner.fill = GridBagConstraints.BOTH;
		gbc_crfSpinner.insets = new Insets(0, 0, 5, 5);
		gbc_crfSpinner.gridx = 1;
		gbc_crfSpinner.gridy = 1;
		this.h264Panel.add(crfSpinner, gbc_crfSpinner);

		JLabel profileLabel = new JLabel("编码配置（Profile）");
		GridBagConstraints gbc_profileLabel = new GridBagConstraints();
		gbc_profileLabel.fill = GridBagConstraints.BOTH;
		gbc_profileLabel.insets = new Insets(0, 0, 5, 5);
		gbc_profileLabel.gridx = 3;
		gbc_profileLabel.gridy = 1;
		this.h264Panel.add(profileLabel, gbc_profileLabel);

		this.profileComboBox = new JComboBox();
		this.profileComboBox.setFocusable(false);
		this.profileComboBox.setModel(new DefaultComboBoxModel(new String[]{"Baseline", "Main", "High"}));
		// Main is the starting profile, and the displayed name goes straight after -profile:v.
		this.profileComboBox.setSelectedIndex(1);
		GridBagConstraints gbc_profileComboBox = new GridBagConstraints();
		gbc_profileComboBox.fill = GridBagConstraints.BOTH;
		gbc_profileComboBox.insets = new Insets(0, 0, 5, 0);
		gbc_profileComboBox.gridx = 4;
		gbc_profileComboBox.gridy = 1;
		this.h264Panel.add(profileComboBox, gbc_profileComboBox);

		// bit rate control setting
		this.videoBitrateLabel = new JLabel("比特率（Bitrate）");
		// The bitrate label, spinner and unit label start disabled to match the CRF default at
		// index 0, and toggleRateMode flips them together with the CRF controls.
		this.videoBitrateLabel.setEnabled(false);
		GridBagConstraints gbc_videoBitrateLabel = new GridBagConstraints();
		gbc_videoBitrateLabel.fill = GridBagConstraints.BOTH;
		gbc_videoBitrateLabel.insets = new Insets(0, 0, 0, 5);
		gbc_videoBitrateLabel.gridx = 0;
		gbc_videoBitrateLabel.gridy = 2;
		this.h264Panel.add(videoBitrateLabel, gbc_videoBitrateLabel);

		JPanel panel_3 = new JPanel();
		GridBagConstraints gbc_panel_3 = new GridBagConstraints();
		gbc_panel_3.insets = new Insets(0, 0, 0, 5);
		gbc_panel_3.fill = GridBagConstraints.BOTH;
		gbc_panel_3.gridx = 1;
		gbc_panel_3.gridy = 2;
		this.h264Panel.add(panel_3, gbc_panel_3);
		panel_3.setLayout(new BorderLayout(5, 0));

		this.videoBitrateSpinner = new JSpinner();
		this.videoBitrateSpinner.setEnabled(false);
		// The ABR bitrate is in kbps, from 100 to 64000 in steps of 100, with a default of 2400;
		// buildEncodeArgs appends k, giving -vb 2400k.
		this.videoBitrateSpinner.setModel(new SpinnerNumberModel(2400, 100, 64000, 100));
		panel_3.add(videoBitrateSpinner, BorderLayout.CENTER);

		this.videoBitrateUnitLabel = new JLabel("kbps");
		this.videoBitrateUnitLabel.setEnabled(false);
		panel_3.add(videoBitrateUnitLabel, BorderLayout.EAST);

		JLabel levelLabel = new JLabel("等级（Level）@");
		GridBagConstraints gbc_levelLabel = new GridBagConstraints();
		gbc_levelLabel.fill = GridBagConstraints.BOTH;
		gbc_levelLabel.insets = new Insets(0, 0, 0, 5);
		gbc_levelLabel.gridx = 3;
		gbc_levelLabel.gridy = 2;
		this.h264Panel.add(levelLabel, gbc_levelLabel);

		this.levelComboBox = new JComboBox();
		this.levelComboBox.setFocusable(false);
		this.levelComboBox.setModel(new DefaultComboBoxModel(new String[]{//
		        "1.0", // 
		                "1.1", //
		                "1.2", //
		                "1.3", //
		                "2.0", //
		                "2.1", //
		                "2.2", //
		                "3.0", //
		                "3.1", //
		                "3.2", //
		                "4.0", //
		                "4.1", //
		                "4.2", //
		                "5.0", //
		                "5.1",//
		        }));
		// Index 10 selects 4.0; like the preset and profile, the level text is copied verbatim
		// after -level.
		this.levelComboBox.setSelectedIndex(10);
		GridBagConstraints gbc_levelComboBox = new GridBagConstraints();
		gbc_levelComboBox.fill = GridBagConstraints.BOTH;
		gbc_levelComboBox.gridx = 4;
		gbc_levelComboBox.gridy = 2;
		this.h264Panel.add(levelComboBox, gbc_levelComboBox);

		// audio panel
		this.audioPanel = new JPanel();
		this.audioPanel.setMaximumSize(new Dimension(32767, 100));
		this.audioPanel.setBorder(new CompoundBorder(
		        new TitledBorder(null, "音频设定/Audio Settings", TitledBorder.LEADING, TitledBorder.TOP, null,
		                null), new EmptyBorder(5, 5, 5, 5)));
		// This is a local group for the mono and stereo radios; membership keeps the two mutually
		// exclusive.
		ButtonGroup audioChannelGroup = new ButtonGroup();

		this.containerPanel = new JPanel();
		this.containerPanel.setMaximumSize(new Dimension(32767, 80));
		this.containerPanel.setBorder(new CompoundBorder(
		        new TitledBorder(null, "封装格式/Container Settings", TitledBorder.LEADING, TitledBorder.TOP, null,
		                null), new EmptyBorder(5, 5, 5, 5)));

		// This is placeholder text; loadMediaInfo replaces it with the source description or with
		// the no-media message.
		this.mediaInfoLabel = new JLabel("media-info");
		this.mediaInfoLabel.setEnabled(false);

		// Horizontally, all four sections share one column that stretches with the window.
		// Vertically, the order is info label, video, audio, container. Only the video panel can
		// grow; the audio and container panels stay at their preferred sizes.
		GroupLayout gl_mainPanel = new GroupLayout(mainPanel);
		gl_mainPanel.setHorizontalGroup(gl_mainPanel.createParallelGroup(Alignment.TRAILING).addGroup(
		        gl_mainPanel.createSequentialGroup()
		                .addContainerGap()
		                .addGroup(
		                        gl_mainPanel.createParallelGroup(Alignment.TRAILING).addComponent(
		                                this.videoPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 618,
		                                Short.MAX_VALUE)
		                                .addComponent(audioPanel, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 618,
		                                        Short.MAX_VALUE)
		                                .addComponent(containerPanel, GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE)
		                                .addComponent(mediaInfoLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 618,
		                                        Short.MAX_VALUE)).addContainerGap()));
		gl_mainPanel.setVerticalGroup(gl_mainPanel.createParallelGroup(Alignment.TRAILING).addGroup(
		        gl_mainPanel.createSequentialGroup().addContainerGap().addComponent(this.mediaInfoLabel)
		                .addPreferredGap(ComponentPlacement.RELATED)
		                .addComponent(this.videoPanel, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
		                .addPreferredGap(ComponentPlacement.RELATED)
		                .addComponent(audioPanel, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
		                .addPreferredGap(ComponentPlacement.RELATED)
		                .addComponent(containerPanel, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)));

		GridBagLayout gbl_audioPanel = new GridBagLayout();
		// The first column is fixed at 200 pixels to line up with the video panel's label column,
		// and column 5 takes the extra width.
		gbl_audioPanel.columnWidths = new int[]{200, 0, 0, 0, 0, 0, 0};
		gbl_audioPanel.rowHeights = new int[]{0, 0, 0, 0, 0};
		gbl_audioPanel.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
		gbl_audioPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		this.audioPanel.setLayout(gbl_audioPanel);

		JLabel audioCodecTitleLabel = new JLabel("编码（Codec）");
		GridBagConstraints gbc_audioCodecTitleLabel = new GridBagConstraints();
		gbc_audioCodecTitleLabel.fill = GridBagConstraints.BOTH;
		gbc_audioCodecTitleLabel.insets = new Insets(0, 0, 5, 5);
		gbc_audioCodecTitleLabel.gridx = 0;
		gbc_audioCodecTitleLabel.gridy = 0;
		this.audioPanel.add(audioCodecTitleLabel, gbc_audioCodecTitleLabel);

		this.aacRadio = new JRadioButton("AAC");
		this.aacRadio.setFocusable(false);
		this.audioButtonGroup.add(aacRadio);
		// AAC starts selected, and buildEncodeArgs treats any state other than AAC as MP3.
		aacRadio.setSelected(true);
		GridBagConstraints gbc_aacRadio = new GridBagConstraints();
		gbc_aacRadio.fill = GridBagConstraints.BOTH;
		gbc_aacRadio.insets = new Insets(0, 0, 5, 5);
		gbc_aacRadio.gridx = 1;
		gbc_aacRadio.gridy = 0;
		this.audioPanel.add(aacRadio, gbc_aacRadio);

		this.mp3Radio = new JRadioButton("MP3");
		this.mp3Radio.setFocusable(false);
		this.audioButtonGroup.add(mp3Radio);
		GridBagConstraints gbc_mp3Radio = new GridBagConstraints();
		gbc_mp3Radio.fill = GridBagConstraints.BOTH;
		gbc_mp3Radio.insets = new Insets(0, 0, 5, 5);
		gbc_mp3Radio.gridx = 2;
		gbc_mp3Radio.gridy = 0;
		this.audioPanel.add(mp3Radio, gbc_mp3Radio);

		// This is the audio pass-through box. When it is selected, only -acodec copy is written,
		// and the channel, sample-rate and bitrate settings are skipped. loadMediaInfo forces it
		// on when the project has no audio.
		this.copyAudioCheckBox = new JCheckBox("直通");
		this.copyAudioCheckBox.addItemListener(new PresetToggleListener(this));
		this.copyAudioCheckBox.setFocusable(false);
		GridBagConstraints gbc_copyAudioCheckBox = new GridBagConstraints();
		gbc_copyAudioCheckBox.insets = new Insets(0, 0, 5, 5);
		gbc_copyAudioCheckBox.gridx = 4;
		gbc_copyAudioCheckBox.gridy = 0;
		this.audioPanel.add(copyAudioCheckBox, gbc_copyAudioCheckBox);

		JLabel audioBitrateTitleLabel = new JLabel("比特率（Bitrate）");
		GridBagConstraints gbc_audioBitrateTitleLabel = new GridBagConstraints();
		gbc_audioBitrateTitleLabel.fill = GridBagConstraints.BOTH;
		gbc_audioBitrateTitleLabel.insets = new Insets(0, 0, 5, 5);
		gbc_audioBitrateTitleLabel.gridx = 0;
		gbc_audioBitrateTitleLabel.gridy = 1;
		this.audioPanel.add(audioBitrateTitleLabel, gbc_audioBitrateTitleLabel);

		this.audioBitrateSpinner = new JSpinner();
		this.audioBitrateSpinner.setModel(new SpinnerListModel(this.audioBitrates));
		// SpinnerListModel rejects values that are not in its list with IllegalArgumentException,
		// so this default of 128 has to be one of audioBitrates.
		this.audioBitrateSpinner.setValue(128);
		GridBagConstraints gbc_audioBitrateSpinner = new GridBagConstraints();
		gbc_audioBitrateSpinner.gridwidth = 2;
		gbc_audioBitrateSpinner.fill = GridBagConstraints.BOTH;
		gbc_audioBitrateSpinner.insets = new Insets(0, 0, 5, 5);
		gbc_audioBitrateSpinner.gridx = 1;
		gbc_audioBitrateSpinner.gridy = 1;
		this.audioPanel.add(audioBitrateSpinner, gbc_audioBitrateSpinner);

		this.audioBitrateUnitLabel = new JLabel("kbps");
		GridBagConstraints gbc_audioBitrateUnitLabel = new GridBagConstraints();
		gbc_audioBitrateUnitLabel.fill = GridBagConstraints.BOTH;
		gbc_audioBitrateUnitLabel.insets = new Insets(0, 0, 5, 5);
		gbc_audioBitrateUnitLabel.gridx = 3;
		gbc_audioBitrateUnitLabel.gridy = 1;
		this.audioPanel.add(audioBitrateUnitLabel, gbc_audioBitrateUnitLabel);

		JLabel sampleRateTitleLabel = new JLabel("采样率（Samplerate）");
		GridBagConstraints gbc_sampleRateTitleLabel = new GridBagConstraints();
		gbc_sampleRateTitleLabel.fill = GridBagConstraints.BOTH;
		gbc_sampleRateTitleLabel.insets = new Insets(0, 0, 5, 5);
		gbc_sampleRateTitleLabel.gridx = 0;
		gbc_sampleRateTitleLabel.gridy = 2;
		this.audioPanel.add(sampleRateTitleLabel, gbc_sampleRateTitleLabel);

		this.sampleRateSpinner = new JSpinner();
		this.sampleRateSpinner.setModel(new SpinnerListModel(this.sampleRates));
		// 44100 is in sampleRates, which the list model requires for setValue to succeed.
		this.sampleRateSpinner.setValue(44100);
		GridBagConstraints gbc_sampleRateSpinner = new GridBagConstraints();
		gbc_sampleRateSpinner.gridwidth = 2;
		gbc_sampleRateSpinner.fill = GridBagConstraints.BOTH;
		gbc_sampleRateSpinner.insets = new Insets(0, 0, 5, 5);
		gbc_sampleRateSpinner.gridx = 1;
		gbc_sampleRateSpinner.gridy = 2;
		this.audioPanel.add(sampleRateSpinner, gbc_sampleRateSpinner);

		this.sampleRateUnitLabel = new JLabel("Hz");
		GridBagConstraints gbc_sampleRateUnitLabel = new GridBagConstraints();
		gbc_sampleRateUnitLabel.fill = GridBagConstraints.BOTH;
		gbc_sampleRateUnitLabel.insets = new Insets(0, 0, 5, 5);
		gbc_sampleRateUnitLabel.gridx = 3;
		gbc_sampleRateUnitLabel.gridy = 2;
		this.audioPanel.add(sampleRateUnitLabel, gbc_sampleRateUnitLabel);

		// While this box is selected, no -ar argument is written; loadMediaInfo selects it after
		// loading a project.
		this.keepSampleRateCheckBox = FfmpegLocator.createCheckBox("不变");
		this.keepSampleRateCheckBox.addItemListener(new DependentToggleListener(this));
		GridBagConstraints gbc_keepSampleRateCheckBox = new GridBagConstraints();
		gbc_keepSampleRateCheckBox.fill = GridBagConstraints.BOTH;
		gbc_keepSampleRateCheckBox.insets = new Insets(0, 0, 5, 5);
		gbc_keepSampleRateCheckBox.gridx = 4;
		gbc_keepSampleRateCheckBox.gridy = 2;
		this.audioPanel.add(keepSampleRateCheckBox, gbc_keepSampleRateCheckBox);

		this.channelLabel = new JLabel("通道（Channel）");
		GridBagConstraints gbc_channelLabel = new GridBagConstraints();
		gbc_channelLabel.fill = GridBagConstraints.BOTH;
		gbc_channelLabel.insets = new Insets(0, 0, 0, 5);
		gbc_channelLabel.gridx = 0;
		gbc_channelLabel.gridy = 3;
		this.audioPanel.add(channelLabel, gbc_channelLabel);

		this.monoRadio = new JRadioButton("单声道");
		// Both channel radios start disabled because keepChannelCheckBox starts selected. Stereo
		// is the default pick for when channels are not kept.
		this.monoRadio.setEnabled(false);
		monoRadio.setFocusable(false);
		audioChannelGroup.add(monoRadio);
		GridBagConstraints gbc_monoRadio = new GridBagConstraints();
		gbc_monoRadio.fill = GridBagConstraints.BOTH;
		gbc_monoRadio.insets = new Insets(0, 0, 0, 5);
		gbc_monoRadio.gridx = 1;
		gbc_monoRadio.gridy = 3;
		this.audioPanel.add(monoRadio, gbc_monoRadio);

		this.stereoRadio = new JRadioButton("立体声");
		this.stereoRadio.setEnabled(false);
		this.stereoRadio.setSelected(true);
		stereoRadio.setFocusable(false);
		audioChannelGroup.add(stereoRadio);
		GridBagConstraints gbc_stereoRadio = new GridBagConstraints();
		gbc_stereoRadio.fill = GridBagConstraints.BOTH;
		gbc_stereoRadio.insets = new Insets(0, 0, 0, 5);
		gbc_stereoRadio.gridx = 2;
		gbc_stereoRadio.gridy = 3;
		this.audioPanel.add(stereoRadio, gbc_stereoRadio);

		this.keepChannelCheckBox = new JCheckBox("不变");
		// This box starts selected, so by default no -ac is written. When it is cleared, mono
		// gives -ac 1 and anything else gives -ac 2.
		this.keepChannelCheckBox.setSelected(true);
		keepChannelCheckBox.setFocusable(false);
		this.keepChannelCheckBox.addItemListener(new PairToggleListener(this));
		GridBagConstraints gbc_keepChannelCheckBox = new GridBagConstraints();
		gbc_keepChannelCheckBox.insets = new Insets(0, 0, 0, 5);
		gbc_keepChannelCheckBox.gridx = 4;
		gbc_keepChannelCheckBox.gridy = 3;
		this.audioPanel.add(keepChannelCheckBox, gbc_keepChannelCheckBox);

		// The codec rows sit at the top, and the H.264 panel fills the centre 5 pixels below them.
		this.videoPanel.setLayout(new BorderLayout(0, 5));
		this.videoPanel.add(this.codecPanel, BorderLayout.NORTH);
		this.videoPanel.add(this.h264Panel);

		this.containerPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
		this.mp4Radio = new JRadioButton("MP4封装");
		this.mp4Radio.setSelected(true);
		this.containerPanel.add(mp4Radio);
		this.movRadio = new JRadioButton("MOV封装");
		this.containerPanel.add(movRadio);
		this.tsRadio = new JRadioButton("TS 封装");
		this.containerPanel.add(tsRadio);
		this.flvRadio = new JRadioButton("FLV封装");
		this.containerPanel.add(flvRadio);
		this.mkvRadio = new JRadioButton("MKV封装");
		this.containerPanel.add(mkvRadio);
		// Adding all five container radios to one ButtonGroup makes them exclusive.
		// containerFormat and appendContainerExtension both fall back to MP4 whenever none of the
		// other four is selected.
		this.containerGroup.add(mp4Radio);
		this.containerGroup.add(movRadio);
		this.containerGroup.add(tsRadio);
		this.containerGroup.add(flvRadio);
		this.containerGroup.add(mkvRadio);

		this.mainPanel.setLayout(gl_mainPanel);

		// button panel
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(null);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		JButton cancelButton = new JButton("取消");
		cancelButton.addActionListener(new CloseListener2(this));
		cancelButton.setPreferredSize(new Dimension(100, 30));
		cancelButton.setActionCommand("Cancel");
		buttonPanel.add(cancelButton);

		JButton okButton = new JButton("开始转码");
		okButton.addActionListener(new ConfirmAndCloseListener(this));
		okButton.setPreferredSize(new Dimension(150, 30));
		okButton.setActionCommand("OK");
		buttonPanel.add(okButton);
		// Pressing Enter in the dialog triggers the start button rather than cancel.
		this.getRootPane().setDefaultButton(okButton);

		// window listener
		this.addWindowListener(new InitOnOpenListener(this));
		DaltanixFiles.centerOnScreen(this);
	}


	/**
	 * Returns a raw ArrayList of ffmpeg argument strings, with video options first and audio
	 * options second, and with no input, output or container arguments. Each call rebuilds the
	 * list from the current widget states. Nothing here checks the width and height text;
	 * validateSize does that separately.
	 */
	public final ArrayList buildEncodeArgs()
	{
		ArrayList args = new ArrayList();

		// video settings
		args.add("-vcodec");
		// With copy selected, the video branch adds only -vcodec copy, so the preset, profile,
		// rate mode, size and frame rate are ignored.
		if (this.isCopyVideo()) {
			args.add("copy");
		}
		else {
			args.add("libx264");
			args.add("-preset");
			args.add(this.presetComboBox.getSelectedItem().toString());
			args.add("-profile:v");
			args.add(this.profileComboBox.getSelectedItem().toString());
			args.add("-level");
			args.add(this.levelComboBox.getSelectedItem().toString());
			// bit rate control
			if (this.rateModeComboBox.getSelectedIndex() == 0) {
				// In CRF mode, the defaults give -crf 24.0. In ABR mode, the list instead gets -vb
				// followed by the spinner value plus k, for example 2400k.
				args.add("-crf");
				args.add(crfSpinner.getValue() + "");
			}
			else {
				args.add("-vb");
				args.add(this.videoBitrateSpinner.getValue() + "k");
			}
			// The fixed x264 options and the 4:2:0 pixel format are added to every video
			// re-encode, whatever profile is chosen.
			args.add("-x264opts");
			args.add("cabac=1:interlaced=0");
			args.add("-pix_fmt");
			args.add("yuv420p");
			// resolution
			if (!this.keepSizeCheckBox.isSelected()) {
				// For example, fields holding 1280 and 720 give -s 1280x720.
				args.add("-s");
				args.add(this.widthField.getText() + "x" + this.heightField.getText());
			}

			// frame rate
			if (!this.keepFrameRateCheckBox.isSelected()) {
				args.add("-r");
				// The three fractional rates are rewritten as exact fractions, for example 29.97
				// becomes 30000/1001. Any other entry, such as 25, is passed as its own text.
				String fr = frameRateComboBox.getSelectedItem().toString();
				if (fr.equals("23.976")) {
					args.add("24000/1001");
				}
				else if (fr.equals("29.97")) {
					args.add("30000/1001");
				}
				else if (fr.equals("59.94")) {
					args.add("60000/1001");
				}
				else {
					args.add(fr);
				}
			}
		}

		// audio settings
		args.add("-acodec");
		if (this.copyAudioCheckBox.isSelected()) {
			args.add("copy");
		}
		else {
			// AAC maps to ffmpeg's aac encoder; otherwise libmp3lame is used.
			if (this.aacRadio.isSelected()) {
				args.add("aac");
			}
			else {
				args.add("libmp3lame");
			}
			if (!this.keepChannelCheckBox.isSelected()) {
				args.add("-ac");
				if (this.monoRadio.isSelected()) {
					args.add("1");
				}
				else {
					args.add("2");
				}
			}
			if (!this.keepSampleRateCheckBox.isSelected()) {
				args.add("-ar");
				args.add(this.sampleRateSpinner.getValue() + "");
			}
			// A bitrate is always added when audio is re-encoded, for example -ab 128k with the
			// default.
			args.add("-ab");
			args.add(this.audioBitrateSpinner.getValue() + "k");
		}
		// With default choices and all keep boxes selected, the list reads: -vcodec libx264
		// -preset medium -profile:v Main -level 4.0 -crf 24.0 -x264opts cabac=1:interlaced=0
		// -pix_fmt yuv420p -acodec aac -ab 128k.
		return args;
	}


	/**
	 * Reports the video pass-through box; buildEncodeArgs uses it to choose between the copy
	 * branch and the libx264 branch.
	 */
	public final boolean isCopyVideo()
	{
		return this.copyVideoCheckBox.isSelected();
	}

	
	/**
	 * Returns ffmpeg muxer names, which differ from the file extensions for TS (mpegts) and MKV
	 * (matroska); mp4 is the fallback.
	 */
	public final String containerFormat()
	{
		if (this.movRadio.isSelected()) {
			return "mov";
		}
		else if (this.flvRadio.isSelected()) {
			return "flv";
		}
		else if (this.tsRadio.isSelected()) {
			return "mpegts";
		}
		else if (this.mkvRadio.isSelected()) {
			return "matroska";
		}
		else {
			return "mp4";
		}
	}

	
	/**
	 * Appends the extension matching containerFormat, checked in the same order; for example, clip
	 * with MKV selected gives clip.mkv. The input is not inspected, so an existing extension stays
	 * and a second one is added after it.
	 */
	public final String appendContainerExtension(String input)
	{
		if (this.movRadio.isSelected()) {
			return input + ".mov";
		}
		else if (this.flvRadio.isSelected()) {
			return input + ".flv";
		}
		else if (this.tsRadio.isSelected()) {
			return input + ".ts";
		}
		else if (this.mkvRadio.isSelected()) {
			return input + ".mkv";
		}
		else {
			return input + ".mp4";
		}
	}

	/**
	 * Returns 2 for a freshly built dialog and 0 once setStatus has run.
	 */
	public final int getStatus()
	{
		return this.status;
	}

	// enables the CRF controls or the bitrate controls depending on the selected rate mode
	static void toggleRateMode(TranscodeSettingsDialog dialog)
	{
		// Index 0 (CRF) enables the CRF pair, disables the three bitrate widgets and focuses the
		// CRF spinner. The early return keeps the ABR branch below from undoing that.
		if (dialog.rateModeComboBox.getSelectedIndex() == 0) {
			dialog.crfSpinner.setEnabled(true);
			dialog.crfLabel.setEnabled(true);
			dialog.videoBitrateSpinner.setEnabled(false);
			dialog.videoBitrateLabel.setEnabled(false);
			dialog.videoBitrateUnitLabel.setEnabled(false);
			dialog.crfSpinner.requestFocusInWindow();
			return;
		}
		dialog.crfSpinner.setEnabled(false);
		dialog.crfLabel.setEnabled(false);
		dialog.videoBitrateSpinner.setEnabled(true);
		dialog.videoBitrateLabel.setEnabled(true);
		dialog.videoBitrateUnitLabel.setEnabled(true);
		dialog.videoBitrateSpinner.requestFocusInWindow();
	}

	// checks the entered width and height; shows an error dialog when they are missing or too extreme
	static boolean validateSize(TranscodeSettingsDialog dialog)
	{
		boolean invalid = false;
		// Both fields must parse as int; any text that does not parse, including an empty field,
		// marks the size invalid before any range test.
		if (GenericValidator.isInt(dialog.widthField.getText()) && GenericValidator.isInt(dialog.heightField.getText())) {
			int width = Integer.parseInt(dialog.widthField.getText());
			int height = Integer.parseInt(dialog.heightField.getText());
			// Each side must exceed 16, so 16x720 is rejected.
			if (width > 16 && height > 16) {
				// This aspect check uses integer division: neither side may be under a tenth of
				// the other. For example, 1920x191 fails because 1920/10 is 192, while 1920x192
				// passes.
				if (width < height / 10 || height < width / 10) {
					invalid = true;
				}
			}
			else {
				invalid = true;
			}
		}
		else {
			invalid = true;
		}
		// On failure the message box is shown with the dialog as its parent and the method returns
		// false, so callers get true only for sizes that passed every check.
		if (invalid) {
			JOptionPane.showMessageDialog(dialog, "视频尺寸为空或过于极端\n请输入正确的视频尺寸", "参数错误",
			        JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	// the given value is not used; the status is always set to 0
	static void setStatus(TranscodeSettingsDialog dialog, int value)
	{
		dialog.status = 0;
	}

	// fills the info label and the defaults from the currently loaded media
	static void loadMediaInfo(TranscodeSettingsDialog dialog)
	{
		// Without a loaded project, only the label changes; every other constructor default stays,
		// including the keep boxes.
		if (AppContext.getInstance().getProject() == null) {
			dialog.mediaInfoLabel.setText("未加载媒体");
			return;
		}
		StringBuilder builder = new StringBuilder("源媒体：");
		// The label is built from the codec, size, frame rate and bit rate, with each bit rate
		// divided by 1000 for the kbps text.
		if (AppContext.getInstance().getProject().hasVideo()) {
			builder.append(AppContext.getInstance().getProject().getVideoCodec()).append("视频 ");
			builder.append(AppContext.getInstance().getProject().getWidth()).append("x");
			builder.append(AppContext.getInstance().getProject().getHeight()).append(" @");
			builder.append(AppContext.getInstance().getProject().getFrameRate()).append("fps ");
			builder.append(AppContext.getInstance().getProject().getVideoBitRate() / 1000).append("kbps");
			// The frame-rate combo is not editable, so setSelectedItem changes the selection only
			// when an equal item exists in the model; otherwise the earlier pick remains.
			dialog.frameRateComboBox.setSelectedItem(AppContext.getInstance().getProject().getFrameRate());
			boolean matched = false;
			// Looks for the source size string among the first 15 presets, so width 1280 and
			// height 720 are compared as 1280x720, and selects the first match.
			for (int index = 0; index < 15; index++) {
				if (VideoResolutions.PRESETS[index].equals(String.valueOf(AppContext.getInstance().getProject().getWidth())
				        + "x" + AppContext.getInstance().getProject().getHeight())) {
					dialog.resolutionComboBox.setSelectedIndex(index);
					matched = true;
					break;
				}
			}
			// With no match, index 0 is selected and the exact source width and height are written
			// into the fields.
			if (!matched) {
				dialog.resolutionComboBox.setSelectedIndex(0);
				dialog.widthField.setText(String.valueOf(AppContext.getInstance().getProject().getWidth()));
				dialog.heightField.setText(String.valueOf(AppContext.getInstance().getProject().getHeight()));
			}
		}
		else {
			builder.append("无视频");
			// With no video stream, pass-through is forced and locked, so buildEncodeArgs yields
			// -vcodec copy.
			dialog.copyVideoCheckBox.setSelected(true);
			dialog.copyVideoCheckBox.setEnabled(false);
		}
		if (AppContext.getInstance().getProject().hasAudio()) {
			builder.append(" | ");
			builder.append(AppContext.getInstance().getProject().getAudioCodec()).append("音频 @");
			builder.append(AppContext.getInstance().getProject().getAudioSampleRate()).append("Hz ");
			builder.append(AppContext.getInstance().getProject().getAudioBitRate() / 1000).append("kbps");
			// SpinnerListModel only accepts values in its list, so the source sample rate is only
			// copied in when it is one of sampleRates; otherwise the default stays.
			if (Arrays.asList(dialog.sampleRates).contains(AppContext.getInstance().getProject().getAudioSampleRate())) {
				dialog.sampleRateSpinner.setValue(AppContext.getInstance().getProject().getAudioSampleRate());
			}
		}
		else {
			// With no audio stream, audio pass-through is forced and locked the same way, giving
			// -acodec copy.
			builder.append(" | 无音频");
			dialog.copyAudioCheckBox.setSelected(true);
			dialog.copyAudioCheckBox.setEnabled(false);
		}
		dialog.mediaInfoLabel.setText(builder.toString());
		// These run whether or not a video or audio stream exists, so after a project loads, no
		// -r, -s or -ar is emitted until the user clears them. setSelected fires each box's item
		// listener when its state actually changes.
		dialog.keepFrameRateCheckBox.setSelected(true);
		dialog.keepSizeCheckBox.setSelected(true);
		dialog.keepSampleRateCheckBox.setSelected(true);
		// Focus goes to the MP4 radio rather than to a text field or spinner.
		dialog.mp4Radio.requestFocusInWindow();
	}

}
