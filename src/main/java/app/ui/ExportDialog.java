/*
 * Builds a modal dialog of export options. A two-row GridBag holds the frame rate with a
 * non-drop-frame checkbox and help icon, then the text encoding; a read-only description and a
 * right-aligned button row sit below it. The two combos and the checkbox are package-visible so
 * the listeners can read them. FrameRateListener enables or locks the checkbox when the rate
 * changes, ExportClickListener reads all three on export, and ExportCancelListener disposes the
 * dialog. Every listener holds this dialog and is attached in the constructor.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import app.daltanix.DaltanixFiles;
import ui.font.FontManager;
import icons.ImageResources;
import app.subtitle.FontSizeModel;

/**
 * Modal export options: frame rate, non-drop-frame flag and text encoding, read by ExportClickListener
 * when export is clicked.
 */
public final class ExportDialog extends JDialog {
	
	/**
	 * Its selected index is read by FrameRateListener, and its item text is parsed as a float by
	 * ExportClickListener.
	 */
	JComboBox frameRateCombo;
	JComboBox encodingCombo;
	JCheckBox nonDropFrameBox;
	private JPanel buttonPanel;

	public ExportDialog() {
		
		setIconImage(ImageResources.icon32);
		setBounds(0, 0, 385, 200);
		setTitle("导出字幕文件");
		// Closing the window only hides the dialog, while the cancel button disposes it.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		// Modal, so showing the dialog blocks input to other windows until it is hidden or
		// disposed.
		setModal(true);
		
		buttonPanel = new JPanel();
		// A JPanel's default layout is a FlowLayout, so this cast holds. Right alignment pushes
		// the buttons to the dialog's right edge.
		FlowLayout flowLayout = (FlowLayout) buttonPanel.getLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		
		JPanel settingsPanel = new JPanel();
		settingsPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		GridBagLayout gblSettingsPanel = new GridBagLayout();
		// Four real columns plus a trailing zero-width column. Its Double.MIN_VALUE weight absorbs
		// any spare width, so the real columns keep their sizes; the rows end with a spare row in
		// the same way.
		gblSettingsPanel.columnWidths = new int[]{0, 140, 71, 14, 0};
		gblSettingsPanel.rowHeights = new int[]{27, 0, 0};
		gblSettingsPanel.columnWeights = new double[]{0, 0, 0, 0, Double.MIN_VALUE};
		gblSettingsPanel.rowWeights = new double[]{0, 0, Double.MIN_VALUE};
		settingsPanel.setLayout(gblSettingsPanel);
		
		JLabel frameRateLabel = new JLabel("帧速率（FPS）：");
		GridBagConstraints gbcFrameRateLabel = new GridBagConstraints();
		gbcFrameRateLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcFrameRateLabel.insets = new Insets(0, 0, 5, 5);
		gbcFrameRateLabel.gridx = 0;
		gbcFrameRateLabel.gridy = 0;
		settingsPanel.add(frameRateLabel, gbcFrameRateLabel);
		
		frameRateCombo = new JComboBox();
		frameRateCombo.setFocusable(false);
		frameRateCombo.setModel(new FontSizeModel());
		// The initial index is set before FrameRateListener is attached, so the listener does not
		// run now, while nonDropFrameBox is still null. The checkbox state below is therefore set
		// by hand.
		frameRateCombo.setSelectedIndex(3);
		frameRateCombo.addItemListener(new FrameRateListener(this));
		
		GridBagConstraints gbcFrameRateCombo = new GridBagConstraints();
		gbcFrameRateCombo.fill = GridBagConstraints.HORIZONTAL;
		gbcFrameRateCombo.anchor = GridBagConstraints.NORTH;
		gbcFrameRateCombo.insets = new Insets(0, 0, 5, 5);
		gbcFrameRateCombo.gridx = 1;
		gbcFrameRateCombo.gridy = 0;
		settingsPanel.add(frameRateCombo, gbcFrameRateCombo);
		
		nonDropFrameBox = new JCheckBox("非丢帧");
		nonDropFrameBox.setFocusable(false);
		// Starts checked and disabled, which is the state FrameRateListener gives any rate other
		// than 29.97 and 59.94.
		nonDropFrameBox.setSelected(true);
		nonDropFrameBox.setEnabled(false);
		GridBagConstraints gbcNonDropFrameBox = new GridBagConstraints();
		gbcNonDropFrameBox.anchor = GridBagConstraints.WEST;
		gbcNonDropFrameBox.insets = new Insets(0, 0, 5, 5);
		gbcNonDropFrameBox.gridx = 2;
		gbcNonDropFrameBox.gridy = 0;
		settingsPanel.add(nonDropFrameBox, gbcNonDropFrameBox);

		JLabel dropFrameTooltipLabel = new JLabel(" \uF059");
		dropFrameTooltipLabel.setHorizontalAlignment(SwingConstants.CENTER);
		dropFrameTooltipLabel.setFont(FontManager.awesome14);
		dropFrameTooltipLabel.setToolTipText("<html>只有29.97和59.94可选择丢帧</html>");
		GridBagConstraints gbcDropFrameTooltipLabel = new GridBagConstraints();
		gbcDropFrameTooltipLabel.anchor = GridBagConstraints.WEST;
		gbcDropFrameTooltipLabel.insets = new Insets(0, 0, 5, 0);
		gbcDropFrameTooltipLabel.gridx = 3;
		gbcDropFrameTooltipLabel.gridy = 0;
		settingsPanel.add(dropFrameTooltipLabel, gbcDropFrameTooltipLabel);
		
		JButton cancelButton = new JButton("取消");
		cancelButton.setPreferredSize(new Dimension(80, 29));
		cancelButton.setFocusable(false);
		buttonPanel.add(cancelButton);
		cancelButton.addActionListener(new ExportCancelListener(this));

		JButton exportButton = new JButton("导出");
		exportButton.setFocusable(false);
		buttonPanel.add(exportButton);
		exportButton.setPreferredSize(new Dimension(150, 29));
		// Export is driven by mouseClicked through ExportClickListener rather than by an action
		// listener.
		exportButton.addMouseListener(new ExportClickListener(this));
		
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(settingsPanel, BorderLayout.NORTH);
		
		JLabel encodingLabel = new JLabel("文件编码：");
		GridBagConstraints gbcEncodingLabel = new GridBagConstraints();
		gbcEncodingLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcEncodingLabel.insets = new Insets(0, 0, 0, 5);
		gbcEncodingLabel.gridx = 0;
		gbcEncodingLabel.gridy = 1;
		settingsPanel.add(encodingLabel, gbcEncodingLabel);
		
		encodingCombo = new JComboBox();
		GridBagConstraints gbcEncodingCombo = new GridBagConstraints();
		gbcEncodingCombo.fill = GridBagConstraints.HORIZONTAL;
		gbcEncodingCombo.insets = new Insets(0, 0, 0, 5);
		gbcEncodingCombo.anchor = GridBagConstraints.NORTH;
		gbcEncodingCombo.gridx = 1;
		gbcEncodingCombo.gridy = 1;
		settingsPanel.add(encodingCombo, gbcEncodingCombo);
		// UTF-16LE (index 1) is the default. The selected string is passed to SrtExporter.writeSrt
		// unchanged.
		encodingCombo.setModel(new DefaultComboBoxModel<String>(new String[] {"UTF-8", "UTF-16LE"}));
		encodingCombo.setSelectedIndex(1);
		encodingCombo.setFocusable(false);
		// Settings go north and buttons south, so the description scroll pane in the center takes
		// the remaining height.
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		
		JScrollPane descScrollPane = new JScrollPane();
		descScrollPane.setBorder(new EmptyBorder(0, 10, 0, 10));
		getContentPane().add(descScrollPane, BorderLayout.CENTER);
		
		JTextArea descArea = new JTextArea();
		descArea.setEditable(false);
		descArea.setLineWrap(true);
		descArea.setOpaque(false);
		descArea.setText("输出Avid Ds Caption格式\n适用于Avid Media Composer");
		descScrollPane.setViewportView(descArea);
		
		// Called last, once setBounds has fixed the 385 by 200 size.
		DaltanixFiles.centerOnScreen(this);
		
	}
	
}
