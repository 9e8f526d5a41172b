/*
 * Builds a tabbed editor dialog. The first tab holds a speed slider, an edge transparency slider,
 * two direction radio buttons and a refresh button wired to BannerTextListener. The second tab is
 * an empty panel, and the third holds a single text field. A save button at the bottom is wired to
 * NoOpActionListener. Both listeners receive the dialog itself, and the sliders, text field and
 * left-to-right button are package-private, so other code in app.ui can read their state.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import app.subtitle2.LabeledSlider;
import icons.ImageResources;

public final class EffectEditorDialog extends JDialog
{

    /**
     * Makes the two direction buttons mutually exclusive. Only leftToRightButton is kept as a
     * field, so the chosen direction has to be read from its selected state.
     */
    private final ButtonGroup buttonGroup = new ButtonGroup();
    JTextField customTextField;
    LabeledSlider scrollSpeedSlider;
    LabeledSlider edgeAlphaSlider;
    JRadioButton leftToRightButton;


    /**
     * Create the dialog.
     */
    public EffectEditorDialog()
    {
        setIconImage(ImageResources.icon32);

        setTitle("效果编辑器");
        setBounds(100, 100, 454, 246);

        JTabbedPane tabbedPane = new JTabbedPane(SwingConstants.TOP);
        getContentPane().add(tabbedPane, BorderLayout.CENTER);

        JPanel panel = new JPanel();
        tabbedPane.addTab("滚动字幕", null, panel, null);
        GridBagLayout gbl_panel = new GridBagLayout();
        // The column weights give all spare width to the second column, so the sliders, which span
        // both columns with horizontal fill, stretch with the dialog.
        gbl_panel.columnWidths = new int[] { 0, 0, 0 };
        gbl_panel.rowHeights = new int[] { 0, 0, 0, 0, 0 };
        gbl_panel.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
        gbl_panel.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
        panel.setLayout(gbl_panel);

        scrollSpeedSlider = new LabeledSlider();
        scrollSpeedSlider.showInfo(true);
        scrollSpeedSlider.setInfo("数值越小滚动越快");
        // The speed slider's maximum and step are both 50 and it starts at 15. Its info text,
        // shown because of showInfo(true), says that a smaller value scrolls faster.
        scrollSpeedSlider.setMaxValue(50F);
        scrollSpeedSlider.setStep(50F);
        scrollSpeedSlider.setValueEditable(false);
        scrollSpeedSlider.setValue(15F);
        scrollSpeedSlider.setTitle("滚动速度");
        GridBagConstraints gbc_scrollSpeedSlider = new GridBagConstraints();
        gbc_scrollSpeedSlider.fill = GridBagConstraints.HORIZONTAL;
        gbc_scrollSpeedSlider.insets = new Insets(0, 0, 5, 0);
        gbc_scrollSpeedSlider.gridwidth = 2;
        gbc_scrollSpeedSlider.gridx = 0;
        gbc_scrollSpeedSlider.gridy = 0;
        panel.add(scrollSpeedSlider, gbc_scrollSpeedSlider);

        edgeAlphaSlider = new LabeledSlider();
        // Same pattern with a maximum and step of 255 and a start value of 50, but no info text is
        // turned on.
        edgeAlphaSlider.setMaxValue(255F);
        edgeAlphaSlider.setStep(255F);
        edgeAlphaSlider.setValue(50F);
        edgeAlphaSlider.setValueEditable(false);
        edgeAlphaSlider.setTitle("边缘透明度");
        GridBagConstraints gbc_edgeAlphaSlider = new GridBagConstraints();
        gbc_edgeAlphaSlider.fill = GridBagConstraints.HORIZONTAL;
        gbc_edgeAlphaSlider.insets = new Insets(0, 0, 5, 0);
        gbc_edgeAlphaSlider.gridwidth = 2;
        gbc_edgeAlphaSlider.gridx = 0;
        gbc_edgeAlphaSlider.gridy = 1;
        panel.add(edgeAlphaSlider, gbc_edgeAlphaSlider);

        leftToRightButton = new JRadioButton("从左向右");
        // With focus disabled, clicking these buttons does not take keyboard focus away from other
        // components.
        leftToRightButton.setFocusable(false);
        // Left-to-right is preselected, so the group starts with one choice made.
        leftToRightButton.setSelected(true);
        buttonGroup.add(leftToRightButton);
        GridBagConstraints gbc_leftToRightButton = new GridBagConstraints();
        gbc_leftToRightButton.anchor = GridBagConstraints.WEST;
        gbc_leftToRightButton.insets = new Insets(0, 0, 5, 5);
        gbc_leftToRightButton.gridx = 0;
        gbc_leftToRightButton.gridy = 2;
        panel.add(leftToRightButton, gbc_leftToRightButton);

        JRadioButton rightToLeftButton = new JRadioButton("从右向左");
        rightToLeftButton.setFocusable(false);
        buttonGroup.add(rightToLeftButton);
        GridBagConstraints gbc_rightToLeftButton = new GridBagConstraints();
        gbc_rightToLeftButton.insets = new Insets(0, 0, 5, 0);
        gbc_rightToLeftButton.anchor = GridBagConstraints.WEST;
        gbc_rightToLeftButton.gridx = 1;
        gbc_rightToLeftButton.gridy = 2;
        panel.add(rightToLeftButton, gbc_rightToLeftButton);

        JButton refreshButton = new JButton("刷新");
        // The listener is given the dialog itself rather than copies of the current values.
        refreshButton.addActionListener(new BannerTextListener(this));
        GridBagConstraints gbc_refreshButton = new GridBagConstraints();
        gbc_refreshButton.fill = GridBagConstraints.HORIZONTAL;
        gbc_refreshButton.insets = new Insets(0, 0, 0, 5);
        gbc_refreshButton.gridx = 0;
        gbc_refreshButton.gridy = 3;
        panel.add(refreshButton, gbc_refreshButton);

        JPanel panel_1 = new JPanel();
        tabbedPane.addTab("打字机效果", null, panel_1, null);

        JPanel panel_2 = new JPanel();
        tabbedPane.addTab("自定义", null, panel_2, null);
        panel_2.setLayout(new BorderLayout(0, 0));

        // setColumns only sets the preferred width; in the NORTH slot of a BorderLayout the field
        // is stretched to the panel's width anyway.
        customTextField = new JTextField();
        panel_2.add(customTextField, BorderLayout.NORTH);
        customTextField.setColumns(10);

        // JPanel's default FlowLayout centres the two 100×30 buttons in this bottom strip.
        JPanel panel_3 = new JPanel();
        getContentPane().add(panel_3, BorderLayout.SOUTH);

        JButton cancelButton = new JButton("取消");
        cancelButton.setPreferredSize(new Dimension(100, 30));
        cancelButton.setFocusable(false);
        panel_3.add(cancelButton);

        JButton saveButton = new JButton("保存");
        saveButton.addActionListener(new NoOpActionListener(this));
        saveButton.setPreferredSize(new Dimension(100, 30));
        saveButton.setFocusable(false);
        panel_3.add(saveButton);
    }

}
