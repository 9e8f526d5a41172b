/*
 * Modal dialog that chooses how a batch of subtitle blocks gets its style: automatic, from the
 * block's group, or manual, from a name picked in the combo. The constructor builds the form and
 * fills the combo with AssStyleManager's style names. loadSubtitles must then be given the blocks:
 * it stores the list that ApplyListener writes to and sets the radios, combo and info line from
 * the blocks' current state. Picking a combo item switches to manual through StyleComboListener.
 * Apply updates every block and sets mode to OK_OPTION, while Cancel or closing the window just
 * disposes the dialog.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import app.daltanix.DaltanixFiles;
import app.ass.AssStyleManager;
import app.text.Labels;
import icons.ImageResources;
import ui.font.FontManager;

public final class StyleDialog extends JDialog {
    private final JPanel formPanel = new JPanel();
    /**
     * Raw list of Segment, set only by loadSubtitles with a non-null argument and iterated by
     * ApplyListener.
     */
    ArrayList subtitles;
    private JLabel infoLabel;
    private JButton applyButton;
    private final ButtonGroup group = new ButtonGroup();
    JRadioButton autoRadio;
    JRadioButton manualRadio;
    JComboBox styleCombo;
    /**
     * ApplyListener changes this to OK_OPTION just before disposing the dialog.
     */
    int mode = JOptionPane.CANCEL_OPTION;

    public StyleDialog() {
        setIconImage(ImageResources.icon32);
        setResizable(false);
        setTitle("设定样式");
        // Application-modal, so setVisible(true) blocks the caller until the dialog is disposed.
        setModalityType(ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setBounds(100, 100, 435, 177);
        getContentPane().setLayout(new BorderLayout());
        this.formPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(this.formPanel, BorderLayout.CENTER);
        GridBagLayout gbl_contentPanel = new GridBagLayout();
        // Column 0 holds the radios at natural width. Column 1, with weight 1.0, takes the spare
        // width for the help icon and the combo. Rows 2 and 3 span both columns for the separator
        // and the info line.
        gbl_contentPanel.columnWidths = new int[] { 0, 0, 0};
        gbl_contentPanel.rowHeights = new int[] { 0, 0, 0, 0, 0 };
        gbl_contentPanel.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
        gbl_contentPanel.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
        this.formPanel.setLayout(gbl_contentPanel);
        this.autoRadio = new JRadioButton("自动 - 跟随小组");
        this.autoRadio.setFocusable(false);
        // Auto stays selected unless loadSubtitles or a combo pick changes it. A batch that mixes
        // auto and manual blocks leaves it as it is.
        this.autoRadio.setSelected(true);
        this.group.add(this.autoRadio);
        GridBagConstraints gbc_radioButton = new GridBagConstraints();
        gbc_radioButton.fill = GridBagConstraints.HORIZONTAL;
        gbc_radioButton.insets = new Insets(0, 0, 5, 5);
        gbc_radioButton.gridx = 0;
        gbc_radioButton.gridy = 0;
        this.formPanel.add(this.autoRadio, gbc_radioButton);
        this.styleCombo = new JComboBox();
        // The combo model starts with the first style name selected. Because of this,
        // loadSubtitles choosing that same name later fires no selection event.
        String[] styles = AssStyleManager.getInstance().getStyleNames();
        this.styleCombo.setModel(new DefaultComboBoxModel<String>(styles));
        this.styleCombo.setRenderer(new org.daltanix.views.ui.PlainListCellRenderer());
        
        this.styleCombo.addItemListener(new StyleComboListener(this));
        // Drawn in FontManager.awesome14; its tooltip explains the auto and manual modes.
        JLabel label = new JLabel("\uf059");
        label.setFont(FontManager.awesome14);
        label.setToolTipText((new StringBuilder("<html>若选择自动，则字幕块的样式由其所属的小组决定。<br><br>")).append(
                "若选择手动，则字幕块的样式与小组无关，由字幕块自身记录，<br>").append(
                        "并在字幕块左上角显示一个圆点标记。</html>").toString());
        GridBagConstraints gbc_label = new GridBagConstraints();
        gbc_label.anchor = GridBagConstraints.WEST;
        gbc_label.insets = new Insets(0, 0, 5, 0);
        gbc_label.gridx = 1;
        gbc_label.gridy = 0;
        this.formPanel.add(label, gbc_label);
        this.manualRadio = new JRadioButton("手动");
        this.manualRadio.setFocusable(false);
        this.group.add(this.manualRadio);
        GridBagConstraints gbc_radioButton_1 = new GridBagConstraints();
        gbc_radioButton_1.fill = GridBagConstraints.HORIZONTAL;
        gbc_radioButton_1.insets = new Insets(0, 0, 5, 5);
        gbc_radioButton_1.gridx = 0;
        gbc_radioButton_1.gridy = 1;
        this.formPanel.add(this.manualRadio, gbc_radioButton_1);
        GridBagConstraints gbc_comboBox = new GridBagConstraints();
        gbc_comboBox.insets = new Insets(0, 0, 5, 0);
        gbc_comboBox.fill = GridBagConstraints.HORIZONTAL;
        gbc_comboBox.gridx = 1;
        gbc_comboBox.gridy = 1;
        this.formPanel.add(this.styleCombo, gbc_comboBox);
        JSeparator separator = new JSeparator();
        separator.setPreferredSize(new Dimension(100, 12));
        GridBagConstraints gbc_separator = new GridBagConstraints();
        gbc_separator.insets = new Insets(0, 0, 5, 0);
        gbc_separator.fill = GridBagConstraints.HORIZONTAL;
        gbc_separator.gridwidth = 2;
        gbc_separator.gridx = 0;
        gbc_separator.gridy = 2;
        this.formPanel.add(separator, gbc_separator);
        // loadSubtitles replaces this text with the block count and whether the blocks' styles
        // match.
        this.infoLabel = new JLabel("p");
        this.infoLabel.setForeground(ColorPalette.accent);
        GridBagConstraints gbc_p = new GridBagConstraints();
        gbc_p.fill = GridBagConstraints.HORIZONTAL;
        gbc_p.gridwidth = 2;
        gbc_p.gridx = 0;
        gbc_p.gridy = 3;
        this.formPanel.add(this.infoLabel, gbc_p);
        JPanel buttonPane = new JPanel();
        buttonPane.setBorder(null);
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        JButton cancelButton = new JButton(Labels.cancel);
        cancelButton.setPreferredSize(new Dimension(100, 30));
        cancelButton.addActionListener(new CancelListener(this));
        cancelButton.setActionCommand("Cancel");
        buttonPane.add(cancelButton);
        this.applyButton = new JButton("应用");
        this.applyButton.setPreferredSize(new Dimension(150, 30));
        this.applyButton.addActionListener(new ApplyListener(this));
        this.applyButton.setActionCommand("OK");
        buttonPane.add(this.applyButton);
        // Pressing Enter in the dialog triggers Apply.
        getRootPane().setDefaultButton(this.applyButton);
        DaltanixFiles.centerOnScreen(this);
    }

    /**
     * A null list changes nothing, and subtitles keeps its previous value.
     */
    public final void loadSubtitles(ArrayList subtitles) {
        if (subtitles != null) {
            this.subtitles = subtitles;
            // allAuto stays true only if no block has the change-style flag. allManual stays true
            // only if every block has it. sameStyle stays true only if every style name equals the
            // first. An empty list keeps all three true, so auto is selected, setSelectedItem
            // receives null and the label reports 0 blocks.
            boolean allAuto = true, allManual = true, sameStyle = true;
            java.lang.String style = null;
            for (Segment sub : (ArrayList<Segment>) subtitles)
            {
                if (sub.getDialogue().isChangeStyle()) 
                    allAuto = false; 
                else 
                    allManual = false;
                if (style == null) 
                    style = sub.getDialogue().getStyleName();
                else {
                    if (!style.equals(sub.getDialogue().getStyleName()))
                        sameStyle = false; 
                }
            }
            // Example: two manual blocks styled 'A' select manual. An auto 'A' plus a manual 'B'
            // clears both flags and sameStyle, so the radios keep their state and the combo is not
            // moved.
            if (allAuto) {
                this.autoRadio.setSelected(true);
            } else if (allManual) {
                this.manualRadio.setSelected(true);
            }
            // The combo fires its event only when the style differs from its current item.
            // Re-selecting auto is therefore needed only then, but it does no harm otherwise.
            if (sameStyle) {
                // Selecting here fires StyleComboListener, which switches to manual, so auto is
                // selected again when allAuto chose it.
                this.styleCombo.setSelectedItem(style);
                if (allAuto) {
                    this.autoRadio.setSelected(true);
                }
                // The count covers every block, whether auto or manual.
                this.infoLabel.setText("操作" + subtitles.size() + "个字幕块，原样式相同");
            } else {
                this.infoLabel.setText("操作" + subtitles.size() + "个字幕块，包含多个原有样式");
            }
        }
    }
}
