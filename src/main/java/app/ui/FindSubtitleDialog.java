/*
 * Builds the always-on-top, non-resizable find dialog: a search field and an ignore-case box in a
 * GridBag form, with find-next and cancel buttons right-aligned below. Its package-private fields
 * are shared with the listeners it creates. FindNextMouseListener reads the field and checkbox and
 * advances lastMatchIndex, SearchFieldFocusListener makes the window focusable again, and
 * CloseDialogListener disposes it.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import app.daltanix.DaltanixFiles;
import icons.ImageResources;

public final class FindSubtitleDialog extends JDialog {
   JTextField searchField;
   JCheckBox ignoreCaseBox;
   /**
    * Index of the last matched segment; -1 makes the next search start at the first segment.
    */
   int lastMatchIndex = -1;

   public FindSubtitleDialog(Frame frame) {
      super(frame);
      this.setIconImage(ImageResources.icon32);
      this.setTitle("查找字幕块");
      this.setAlwaysOnTop(true);
      this.setResizable(false);
      // Closing releases the dialog instead of just hiding it.
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      this.setBounds(100, 100, 413, 166);
      GridBagLayout formLayout;
      JPanel formPanel = new JPanel();
      formPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
      // The button panel's FlowLayout gets alignment 2, which is FlowLayout.RIGHT.
      JPanel buttonPanel;
      ((FlowLayout)(buttonPanel = new JPanel()).getLayout()).setAlignment(2);
      JButton button = new JButton("    查找下一个    ");
      // Buttons are not focusable, so clicking them leaves focus where it was; find-next listens
      // for mouse clicks rather than actions, so only a click triggers it.
      button.setFocusable(false);
      button.addMouseListener(new FindNextMouseListener(this));
      buttonPanel.add(button);
      (button = new JButton("取消")).setFocusable(false);
      button.addActionListener(new CloseDialogListener(this));
      buttonPanel.add(button);
      (formLayout = new GridBagLayout()).columnWidths = new int[]{0, 133, 120, 114, 0};
      formLayout.rowHeights = new int[3];
      // Only the fourth column takes extra width; the trailing Double.MIN_VALUE entries follow the
      // usual GridBagLayout pattern for the last column and row.
      formLayout.columnWeights = new double[]{0.0D, 0.0D, 0.0D, 1.0D, Double.MIN_VALUE};
      formLayout.rowWeights = new double[]{0.0D, 0.0D, Double.MIN_VALUE};
      formPanel.setLayout(formLayout);
      JLabel label = new JLabel("查找文字：");
      GridBagConstraints constraints;
      (constraints = new GridBagConstraints()).insets = new Insets(0, 0, 5, 5);
      constraints.gridx = 0;
      constraints.gridy = 0;
      formPanel.add(label, constraints);
      this.searchField = new JTextField();
      this.searchField.addMouseListener(new SearchFieldFocusListener(this));
      (constraints = new GridBagConstraints()).gridwidth = 3;
      // Fill 2 is GridBagConstraints.HORIZONTAL, stretching the field across its three columns.
      constraints.fill = 2;
      constraints.insets = new Insets(0, 0, 5, 5);
      constraints.gridx = 1;
      constraints.gridy = 0;
      formPanel.add(this.searchField, constraints);
      this.ignoreCaseBox = FfmpegLocator.createCheckBox("忽略大小写");
      // Case is ignored by default.
      this.ignoreCaseBox.setSelected(true);
      (constraints = new GridBagConstraints()).insets = new Insets(0, 0, 0, 5);
      constraints.fill = 2;
      constraints.gridx = 1;
      constraints.gridy = 1;
      formPanel.add(this.ignoreCaseBox, constraints);
      this.getContentPane().setLayout(new BorderLayout(0, 0));
      this.getContentPane().add(buttonPanel, "South");
      this.getContentPane().add(formPanel, "Center");
      DaltanixFiles.centerOnScreen(this);
   }
}
