/*
 * Builds a small panel of seven group checkboxes, all ticked at start, that lets a caller choose a
 * set of groups. Five are numbered groups and two are private groups shown as 6 and 7, and array
 * index 0 to 6 maps to them in that order in both setSelection and getSelection. The select-all
 * and select-none labels share one SelectAllListener, which tells them apart by component name.
 * The confirm button's listener comes from the caller through addConfirmListener, so reading the
 * state after confirmation is the caller's job.
 */
package app.subtitle2;

import app.ui.ColorPalette;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class GroupFilterPanel extends JPanel {
    private JLabel selectAllLabel;
    private JLabel selectNoneLabel;

    private JButton confirmButton;
    private JPanel selectPanel;

    /**
     * Package-visible so SelectAllListener can tick or clear them directly; each checkbox is tied
     * to a fixed array index, group1 to 0 through privateGroupB to 6.
     */
    JCheckBox group1CheckBox;
    JCheckBox group2CheckBox;
    JCheckBox group3CheckBox;
    JCheckBox group4CheckBox;
    JCheckBox group5CheckBox;
    JCheckBox privateGroupACheckBox;
    JCheckBox privateGroupBCheckBox;

    public GroupFilterPanel() {
        super();
        BorderLayout borderLayout = new BorderLayout();
        borderLayout.setHgap(0);
        borderLayout.setVgap(0);
        setLayout(borderLayout);

        // The fixed 140 by 240 size holds the seven-row grid in the centre plus the select row
        // above and the button row below.
        setPreferredSize(new Dimension(140, 240));

        JPanel groupPanel = new JPanel();
        add(groupPanel);
        // Seven rows and one column, one row per checkbox, placed in the centre of the border
        // layout.
        GridLayout gridLayout = new GridLayout(7, 1);
        gridLayout.setHgap(0);
        gridLayout.setVgap(0);
        groupPanel.setLayout(gridLayout);

        group1CheckBox = new JCheckBox("组1");
        group1CheckBox.setSelected(true);
        group1CheckBox.setFocusable(false);
        groupPanel.add(group1CheckBox);

        group2CheckBox = new JCheckBox("组2");
        group2CheckBox.setSelected(true);
        group2CheckBox.setFocusable(false);
        groupPanel.add(group2CheckBox);

        group3CheckBox = new JCheckBox("组3");
        group3CheckBox.setSelected(true);
        group3CheckBox.setFocusable(false);
        groupPanel.add(group3CheckBox);

        group4CheckBox = new JCheckBox("组4");
        group4CheckBox.setSelected(true);
        group4CheckBox.setFocusable(false);
        groupPanel.add(group4CheckBox);

        group5CheckBox = new JCheckBox("组5");
        group5CheckBox.setSelected(true);
        group5CheckBox.setFocusable(false);
        groupPanel.add(group5CheckBox);

        privateGroupACheckBox = new JCheckBox("专用组A (6)");
        privateGroupACheckBox.setSelected(true);
        privateGroupACheckBox.setFocusable(false);
        groupPanel.add(privateGroupACheckBox);

        privateGroupBCheckBox = new JCheckBox("专用组B (7)");
        privateGroupBCheckBox.setSelected(true);
        privateGroupBCheckBox.setFocusable(false);
        groupPanel.add(privateGroupBCheckBox);

        JPanel confirmPanel = new JPanel();
        FlowLayout flowLayout;
        // The cast relies on JPanel's default FlowLayout; only its alignment is changed, which
        // puts the confirm button at the right.
        flowLayout = (FlowLayout) confirmPanel.getLayout();
        flowLayout.setAlignment(FlowLayout.RIGHT);
        add(confirmPanel, BorderLayout.SOUTH);

        confirmButton = new JButton("确定");
        confirmButton.setPreferredSize(new Dimension(60, 28));
        confirmButton.setFocusable(false);
        confirmPanel.add(confirmButton);

        selectPanel = new JPanel();
        flowLayout = (FlowLayout) selectPanel.getLayout();
        flowLayout.setAlignment(FlowLayout.LEFT);
        add(selectPanel, BorderLayout.NORTH);

        SelectAllListener listener = new SelectAllListener(this);
        selectAllLabel = new JLabel("全选");
        // These names are the keys SelectAllListener compares against, so renaming one here
        // without changing the listener makes that label do nothing.
        selectAllLabel.setName("all");
        selectAllLabel.setForeground(ColorPalette.skyBlue);
        selectAllLabel.addMouseListener(listener);
        selectPanel.add(selectAllLabel);

        selectNoneLabel = new JLabel("全不选");
        selectNoneLabel.setName("allno");
        selectNoneLabel.setForeground(ColorPalette.skyBlue);
        selectNoneLabel.addMouseListener(listener);
        selectPanel.add(selectNoneLabel);
    }

    public final void addConfirmListener(ActionListener listener) {
        confirmButton.addActionListener(listener);
    }

    /**
     * Only a seven-element array is applied; any other length, including an empty array, leaves
     * every checkbox as it was, so a six-element array changes nothing.
     */
    public final void setSelection(boolean[] groups) {
        if (groups.length == 7) {
            group1CheckBox.setSelected(groups[0]);
            group2CheckBox.setSelected(groups[1]);
            group3CheckBox.setSelected(groups[2]);
            group4CheckBox.setSelected(groups[3]);
            group5CheckBox.setSelected(groups[4]);
            privateGroupACheckBox.setSelected(groups[5]);
            privateGroupBCheckBox.setSelected(groups[6]);
        }
    }

    /**
     * Fills the caller's array instead of returning one; it needs at least seven elements, since
     * indices 0 to 6 are always written and a shorter array throws ArrayIndexOutOfBoundsException
     * part way through, after the earlier slots are already set.
     */
    public final void getSelection(boolean[] groups) {
        if (group1CheckBox.isSelected()) {
            groups[0] = true;
        } else {
            groups[0] = false;
        }
        if (group2CheckBox.isSelected()) {
            groups[1] = true;
        } else {
            groups[1] = false;
        }
        if (group3CheckBox.isSelected()) {
            groups[2] = true;
        } else {
            groups[2] = false;
        }
        if (group4CheckBox.isSelected()) {
            groups[3] = true;
        } else {
            groups[3] = false;
        }
        if (group5CheckBox.isSelected()) {
            groups[4] = true;
        } else {
            groups[4] = false;
        }
        if (privateGroupACheckBox.isSelected()) {
            groups[5] = true;
        } else {
            groups[5] = false;
        }
        if (privateGroupBCheckBox.isSelected()) {
            groups[6] = true;
        } else {
            groups[6] = false;
        }
    }
}
