/*
 * Builds a modal, always-on-top dialog that collects options for importing SRT subtitles: a target
 * group numbered 1 to 5 and whether multi-line entries are merged into one line. Cancel and OK
 * each dispose the dialog through their own listener, and only OK changes lineMode. A caller
 * therefore shows the dialog, waits for it to close, then reads getLineMode, getSelectedGroup and
 * isMergeLines.
 */
package ui.srt;

import app.daltanix.DaltanixFiles;

import java.awt.BorderLayout;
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
import javax.swing.border.EmptyBorder;

public final class SrtImportDialog extends JDialog
{

	private final JPanel optionsPanel;
	private JCheckBox mergeLinesBox;
	private JComboBox groupComboBox;

	// stays 2 unless the dialog is confirmed with OK, which sets it to 0
	int lineMode = 2;

	/**
	 * Create the dialog.
	 */
	public SrtImportDialog()
	{
		optionsPanel = new JPanel();
		setResizable(false);
		setAlwaysOnTop(true);
		// Modal, so showing the dialog blocks the caller until a listener disposes it, and the
		// getters below are meant to be read afterwards.
		setModal(true);
		setTitle("SRT\u5BFC\u5165\u9009\u9879");
		setBounds(100, 100, 350, 170);
		getContentPane().setLayout(new BorderLayout());

		optionsPanel.setBorder(new EmptyBorder(10, 10, 5, 10));
		getContentPane().add(optionsPanel, BorderLayout.CENTER);
		GridBagLayout gbl_optionsPanel = new GridBagLayout();
		gbl_optionsPanel.columnWidths = new int[]{0, 0};
		gbl_optionsPanel.rowHeights = new int[]{27, 27, 27, 0};
		gbl_optionsPanel.columnWeights = new double[]{0.0, 1.0};
		// The tiny weight on the empty last row takes leftover height so the three rows stay
		// packed at the top, and column weight 1.0 gives the combo box the spare width.
		gbl_optionsPanel.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		optionsPanel.setLayout(gbl_optionsPanel);
		{
			JLabel groupLabel = new JLabel("导入到分组：");
			GridBagConstraints gbc_groupLabel = new GridBagConstraints();
			gbc_groupLabel.fill = GridBagConstraints.BOTH;
			gbc_groupLabel.insets = new Insets(0, 0, 5, 5);
			gbc_groupLabel.gridx = 0;
			gbc_groupLabel.gridy = 0;
			optionsPanel.add(groupLabel, gbc_groupLabel);

		}

		groupComboBox = new JComboBox();
		// Items are the group numbers in order, so the selected index and the displayed number
		// always differ by one.
		groupComboBox.setModel(new DefaultComboBoxModel(new String[]{"1", "2", "3", "4", "5"}));
		groupComboBox.setSelectedIndex(0);
		groupComboBox.setFocusable(false);
		GridBagConstraints gbc_groupComboBox = new GridBagConstraints();
		gbc_groupComboBox.fill = GridBagConstraints.BOTH;
		gbc_groupComboBox.insets = new Insets(0, 0, 5, 0);
		gbc_groupComboBox.gridx = 1;
		gbc_groupComboBox.gridy = 0;
		optionsPanel.add(groupComboBox, gbc_groupComboBox);

		mergeLinesBox = new JCheckBox("将多行合并为一行");
		mergeLinesBox.setFocusable(false);
		GridBagConstraints gbc_mergeLinesBox = new GridBagConstraints();
		gbc_mergeLinesBox.insets = new Insets(0, 0, 5, 0);
		gbc_mergeLinesBox.gridwidth = 2;
		gbc_mergeLinesBox.fill = GridBagConstraints.BOTH;
		gbc_mergeLinesBox.gridx = 0;
		gbc_mergeLinesBox.gridy = 1;
		optionsPanel.add(mergeLinesBox, gbc_mergeLinesBox);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton cancelButton = new JButton("取消");
		cancelButton.setFocusable(false);
		cancelButton.addActionListener(new CancelListener(SrtImportDialog.this));
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);
		JButton okButton = new JButton("确定");
		okButton.setFocusable(false);
		okButton.addActionListener(new OkListener(SrtImportDialog.this));
		okButton.setActionCommand("OK");
		buttonPane.add(okButton);
		// Pressing Enter activates OK even though the buttons cannot take focus.
		getRootPane().setDefaultButton(okButton);


		DaltanixFiles.centerOnScreen(this);
	}

	public final boolean isMergeLines()
	{
		return this.mergeLinesBox.isSelected();
	}

	public final int getSelectedGroup()
	{
		// Converts the zero-based index to the group number shown, e.g. choosing "3" (index 2)
		// returns 3.
		return 1 + this.groupComboBox.getSelectedIndex();
	}

	public final int getLineMode()
	{
		return this.lineMode;
	}
}
