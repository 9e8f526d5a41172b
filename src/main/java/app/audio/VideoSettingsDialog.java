/*
 * Modal dialog for transcoding settings: a DNxHR video profile, an optional target resolution, and
 * WAV or AAC audio with a bitrate. Small listener classes in the same package change the
 * package-private spinner, labels and combo to keep the controls consistent. Once the dialog
 * closes, the getters turn the selections into encoder strings. sizeMode records how it closed: 0
 * after OK, and the initial 2 after Cancel or closing the window.
 */
package app.audio;

import app.daltanix.DaltanixFiles;
import app.ui.ColorPalette;
import icons.ImageResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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

public final class VideoSettingsDialog extends JDialog
{
  private final JPanel mainPanel;
  private JPanel videoPanel;
  private JComboBox cmbCodec;
  private JPanel audioPanel;
  JSpinner bitrateSpinner;
  private JRadioButton rdbtnAac;
  private JRadioButton rdbtnWav;
  JLabel kbpsLabel;
  private JLabel audioCodecLabel;
  private JLabel bitrateLabel;
  private JLabel lblv;
  private JLabel dimensionLabel;
  private final ButtonGroup audioButtonGroup = new ButtonGroup();
  /**
   * The entry order must match the index switch in getVideoCodec.
   */
  private DefaultComboBoxModel codecModel = new DefaultComboBoxModel(new String[] { "DNxHR LB", "DNxHR SQ", "DNxHR HQ", "DNxHR HQX", "DNxHR 444" });

  /**
   * Starts at 2; only the OK listener changes it, setting it to 0.
   */
  private int sizeMode = 2;
  JLabel scaleNoticeLabel;
  private JPanel resolutionPanel;
  /**
   * Entries use the "WxH" form that the listeners compare against the project size.
   */
  JComboBox resolutionCombo;
  private JCheckBox keepSizeCheckBox;

  public VideoSettingsDialog()
  {
    setIconImage(ImageResources.icon32);
    setTitle("视频转码参数设定");
    setResizable(false);
    // DEFAULT_MODALITY_TYPE is APPLICATION_MODAL, so setVisible(true) blocks until the dialog is
    // disposed.
    setModalityType(DEFAULT_MODALITY_TYPE);
    // Closing the window acts like Cancel.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setBounds(100, 100, 385, 310);
    getContentPane().setLayout(new BorderLayout());

    this.mainPanel = new JPanel(new BorderLayout());
    this.mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

    getContentPane().add(this.mainPanel, "Center");

    this.videoPanel = new JPanel();
    this.videoPanel.setBorder(new CompoundBorder(new TitledBorder(null, "视频设定/Video Settings", 4, 2, null, null), new EmptyBorder(5, 5, 5, 5)));

    this.mainPanel.add(this.videoPanel, "Center");

    GridBagLayout gbl_videoPanel = new GridBagLayout();
    // The first two rows are 27 pixels high; row 2 holds the scaling notice, which spans both
    // columns.
    gbl_videoPanel.columnWidths = new int[] { 91, 210, 0 };
    gbl_videoPanel.rowHeights = new int[] { 27, 27, 0, 0 };
    gbl_videoPanel.columnWeights = new double[] { 1.0D, 1.0D, 4.9E-324D };
    gbl_videoPanel.rowWeights = new double[] { 0.0D, 0.0D, 0.0D, 4.9E-324D };
    this.videoPanel.setLayout(gbl_videoPanel);

    this.lblv = new JLabel("编码（Codec）");
    GridBagConstraints gbc_lblv = new GridBagConstraints();
    gbc_lblv.anchor = 17;
    gbc_lblv.insets = new Insets(0, 0, 5, 5);
    gbc_lblv.gridx = 0;
    gbc_lblv.gridy = 0;
    this.videoPanel.add(this.lblv, gbc_lblv);

    this.cmbCodec = new JComboBox();
    this.cmbCodec.setModel(this.codecModel);
    // Index 1 is "DNxHR SQ", the same profile getVideoCodec returns as its fallback.
    this.cmbCodec.setSelectedIndex(1);
    GridBagConstraints gbc_cmbCodec = new GridBagConstraints();
    gbc_cmbCodec.fill = 2;
    // Anchor 11 is NORTH and fill 2 is HORIZONTAL.
    gbc_cmbCodec.anchor = 11;
    gbc_cmbCodec.insets = new Insets(0, 0, 5, 0);
    gbc_cmbCodec.gridx = 1;
    gbc_cmbCodec.gridy = 0;
    this.videoPanel.add(this.cmbCodec, gbc_cmbCodec);

    this.dimensionLabel = new JLabel("画面尺寸（Dimension）");
    GridBagConstraints gbc_lblcpu = new GridBagConstraints();
    gbc_lblcpu.anchor = 17;
    gbc_lblcpu.insets = new Insets(0, 0, 5, 5);
    gbc_lblcpu.gridx = 0;
    gbc_lblcpu.gridy = 1;
    this.videoPanel.add(this.dimensionLabel, gbc_lblcpu);

    this.resolutionPanel = new JPanel();
    GridBagConstraints gbc_panel = new GridBagConstraints();
    gbc_panel.insets = new Insets(0, 0, 5, 0);
    gbc_panel.fill = 2;
    gbc_panel.gridx = 1;
    gbc_panel.gridy = 1;
    this.videoPanel.add(this.resolutionPanel, gbc_panel);
    this.resolutionPanel.setLayout(new BorderLayout(0, 0));

    this.resolutionCombo = new JComboBox();
    this.resolutionCombo.setModel(new DefaultComboBoxModel(new String[] { "1280x720", "1920x1080", "2048x1080", "3840x2160", "4096x2160" }));
    // The listener fires only on a change of selection, so the notice stays hidden for the initial
    // "1280x720".
    this.resolutionCombo.addItemListener(new ResolutionListener(this));
    // The combo starts disabled because the keep-size box starts checked, and setSelected runs
    // before KeepSizeListener is added, so no event corrects the state.
    this.resolutionCombo.setEnabled(false);
    this.resolutionPanel.add(this.resolutionCombo);

    this.keepSizeCheckBox = new JCheckBox("不变");
    this.keepSizeCheckBox.setSelected(true);
    this.keepSizeCheckBox.addItemListener(new KeepSizeListener(this));
    this.resolutionPanel.add(this.keepSizeCheckBox, "East");

    this.scaleNoticeLabel = new JLabel("画面将会被缩放");
    this.scaleNoticeLabel.setOpaque(true);
    this.scaleNoticeLabel.setBackground(ColorPalette.maroon);
    this.scaleNoticeLabel.setPreferredSize(new Dimension(100, 25));
    // Alignment 0 is SwingConstants.CENTER.
    this.scaleNoticeLabel.setHorizontalAlignment(0);
    this.scaleNoticeLabel.setVisible(false);
    GridBagConstraints gbc_label = new GridBagConstraints();
    gbc_label.fill = 2;
    gbc_label.gridwidth = 2;
    gbc_label.gridx = 0;
    gbc_label.gridy = 2;
    this.videoPanel.add(this.scaleNoticeLabel, gbc_label);

    this.audioPanel = new JPanel();
    this.audioPanel.setBorder(new CompoundBorder(new TitledBorder(null, "音频设定/Audio Settings", 4, 2, null, null), new EmptyBorder(5, 5, 5, 5)));

    this.mainPanel.add(this.audioPanel, "South");

    GridBagLayout gbl_audioPanel = new GridBagLayout();
    gbl_audioPanel.columnWidths = new int[] { 91, 105, 105, 0 };
    gbl_audioPanel.rowHeights = new int[] { 23, 0, 0 };
    gbl_audioPanel.columnWeights = new double[] { 1.0D, 0.0D, 0.0D, 4.9E-324D };
    gbl_audioPanel.rowWeights = new double[] { 0.0D, 0.0D, 4.9E-324D };
    this.audioPanel.setLayout(gbl_audioPanel);

    // Allowed audio bitrates in kbps; the spinner can only step through these values.
    Integer[] bitrateList = { Integer.valueOf(8), Integer.valueOf(16), Integer.valueOf(18), Integer.valueOf(20), Integer.valueOf(24), Integer.valueOf(32), Integer.valueOf(40), Integer.valueOf(48), Integer.valueOf(56), Integer.valueOf(64), Integer.valueOf(80), Integer.valueOf(96), Integer.valueOf(112), Integer.valueOf(128), Integer.valueOf(160), Integer.valueOf(192), Integer.valueOf(224), Integer.valueOf(256), Integer.valueOf(320) };

    this.audioCodecLabel = new JLabel("编码（Codec）");
    GridBagConstraints gbc_audioCodecLabel = new GridBagConstraints();
    gbc_audioCodecLabel.anchor = 17;
    gbc_audioCodecLabel.insets = new Insets(0, 0, 5, 5);
    gbc_audioCodecLabel.gridx = 0;
    gbc_audioCodecLabel.gridy = 0;
    this.audioPanel.add(this.audioCodecLabel, gbc_audioCodecLabel);

    this.rdbtnWav = new JRadioButton("WAV");
    // WAV is selected before its listener is attached, so the disabled spinner and kbps label are
    // set by hand to match.
    this.rdbtnWav.setSelected(true);
    this.rdbtnWav.addItemListener(new WavListener(this));
    this.audioButtonGroup.add(this.rdbtnWav);

    GridBagConstraints gbc_rdbtnWav = new GridBagConstraints();
    // Anchor 18 is NORTHWEST.
    gbc_rdbtnWav.anchor = 18;
    gbc_rdbtnWav.insets = new Insets(0, 0, 5, 5);
    gbc_rdbtnWav.gridx = 1;
    gbc_rdbtnWav.gridy = 0;
    this.audioPanel.add(this.rdbtnWav, gbc_rdbtnWav);

    this.rdbtnAac = new JRadioButton("AAC");
    this.rdbtnAac.addItemListener(new AacListener(this));
    this.audioButtonGroup.add(this.rdbtnAac);

    GridBagConstraints gbc_rdbtnAac = new GridBagConstraints();
    gbc_rdbtnAac.insets = new Insets(0, 0, 5, 0);
    gbc_rdbtnAac.anchor = 18;
    gbc_rdbtnAac.gridx = 2;
    gbc_rdbtnAac.gridy = 0;
    this.audioPanel.add(this.rdbtnAac, gbc_rdbtnAac);

    this.bitrateLabel = new JLabel("比特率（Bitrate）");
    GridBagConstraints gbc_lblaudiobitrate = new GridBagConstraints();
    gbc_lblaudiobitrate.fill = 2;
    gbc_lblaudiobitrate.insets = new Insets(0, 0, 0, 5);
    gbc_lblaudiobitrate.gridx = 0;
    gbc_lblaudiobitrate.gridy = 1;
    this.audioPanel.add(this.bitrateLabel, gbc_lblaudiobitrate);

    this.bitrateSpinner = new JSpinner();
    this.bitrateSpinner.setEnabled(false);
    this.bitrateSpinner.setModel(new SpinnerListModel(bitrateList));
    // 256 must be one of the list's values, because SpinnerListModel rejects any other with an
    // IllegalArgumentException.
    this.bitrateSpinner.setValue(Integer.valueOf(256));
    GridBagConstraints gbc_spinner = new GridBagConstraints();
    gbc_spinner.anchor = 11;
    gbc_spinner.fill = 2;
    gbc_spinner.insets = new Insets(0, 0, 0, 5);
    gbc_spinner.gridx = 1;
    gbc_spinner.gridy = 1;
    this.audioPanel.add(this.bitrateSpinner, gbc_spinner);

    this.kbpsLabel = new JLabel("kbps");
    this.kbpsLabel.setEnabled(false);
    GridBagConstraints gbc_kbpsLabel = new GridBagConstraints();
    gbc_kbpsLabel.anchor = 17;
    gbc_kbpsLabel.gridx = 2;
    gbc_kbpsLabel.gridy = 1;
    this.audioPanel.add(this.kbpsLabel, gbc_kbpsLabel);

    JPanel buttonPane = new JPanel();
    buttonPane.setBorder(null);
    // FlowLayout 2 is RIGHT, so Cancel and OK sit at the right edge.
    buttonPane.setLayout(new FlowLayout(2));
    getContentPane().add(buttonPane, "South");

    JButton cancelButton = new JButton("取消");
    cancelButton.addActionListener(new CancelListener3(this));
    cancelButton.setPreferredSize(new Dimension(100, 30));
    cancelButton.setActionCommand("Cancel");
    buttonPane.add(cancelButton);

    JButton okButton = new JButton("确定");
    okButton.addActionListener(new ConfirmListener(this));
    okButton.setPreferredSize(new Dimension(150, 30));
    okButton.setActionCommand("OK");
    buttonPane.add(okButton);
    // Enter triggers OK, which sets sizeMode to 0.
    getRootPane().setDefaultButton(okButton);
    DaltanixFiles.centerOnScreen(this);
  }

  /**
   * Maps the combo index to a lower-case profile name. Any other index, such as -1 when nothing is
   * selected, falls back to "dnxhr_sq".
   */
  public final String getVideoCodec()
  {
    switch (this.cmbCodec.getSelectedIndex()) {
    case 0:
      return "dnxhr_lb";
    case 1:
      return "dnxhr_sq";
    case 2:
      return "dnxhr_hq";
    case 3:
      return "dnxhr_hqx";
    case 4:
      return "dnxhr_444";
    }
    return "dnxhr_sq";
  }

  /**
   * A null result means keep the source size; otherwise it is the chosen "WxH" string, such as
   * "1920x1080".
   */
  public final String getResolution()
  {
    return this.keepSizeCheckBox.isSelected() ? null : (String)this.resolutionCombo.getSelectedItem();
  }

  public final String getAudioCodec()
  {
    // "pcm_s16le" is signed 16-bit little-endian PCM, used for the WAV choice.
    return this.rdbtnAac.isSelected() ? "aac" : "pcm_s16le";
  }

  public final String getBitrate()
  {
    // Appends "k" to the spinner value, so 256 becomes "256k". It returns a value even when WAV is
    // chosen and the spinner is disabled.
    return this.bitrateSpinner.getValue() + "k";
  }

  public final int getSizeMode() {
    return this.sizeMode;
  }

  public final void setSizeMode(int mode) {
    this.sizeMode = mode;
  }
}
