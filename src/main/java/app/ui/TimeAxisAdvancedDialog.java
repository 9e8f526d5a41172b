/*
 * Lets the user pick a time span and then shift and stretch every timeline segment that overlaps
 * it. refreshRanges snapshots the overlapping segments into matchedRanges and picks baseStart. The
 * dial listeners rewrite each segment as (snapshot − baseStart) × (1 + stretch/50000) + shift +
 * baseStart, and the reset and cancel listeners copy the snapshots back. Any edit of the span,
 * whether through a time field, a set-to-now label or a check box, calls refreshRanges again and
 * takes new snapshots from the segments' current times.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import app.subtitle.Timeline;
import app.subtitle2.TimeField;
import app.subtitle2.RotaryDial;
import app.daltanix.DaltanixFiles;
import icons.ImageResources;

/**
 * 时间轴批量调整对话框（高级版）。
 * 对指定时间范围内的字幕整体平移和伸缩时间。
 */
public final class TimeAxisAdvancedDialog extends JDialog
{

    /**
     * Create the dialog.
     */
    public TimeAxisAdvancedDialog()
    {
        setIconImage(ImageResources.icon32);

        setResizable(false);
        setTitle("时间轴高级批量调整");
        setAlwaysOnTop(true);
        setBounds(100, 100, 310, 395);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        // startOffsetSlider supplies the shift and endOffsetSlider the stretch. Each dial gets a
        // drag listener and a double-click listener, and all of them run the same recomputation
        // over matchedRanges.
        startOffsetSlider = new RotaryDial(true);
        startOffsetSlider.setSuffix("ms");
        startOffsetSlider.addMouseMotionListener(new StartSliderDragListener(this));
        startOffsetSlider.addMouseListener(new StartSliderDoubleClickListener(this));
        startOffsetSlider.clearReset(false);
        endOffsetSlider = new RotaryDial(true);
        endOffsetSlider.setColorMode(2);
        endOffsetSlider.addMouseMotionListener(new EndSliderDragListener(this));
        endOffsetSlider.addMouseListener(new EndSliderDoubleClickListener(this));
        endOffsetSlider.clearReset(false);
        JLabel label = new JLabel("\u65F6\u95F4\u6574\u4F53\u5E73\u79FB");
        // 0 is SwingConstants.CENTER.
        label.setHorizontalAlignment(0);
        JLabel label_1 = new JLabel("\u65F6\u95F4\u6574\u4F53\u4F38\u7F29");
        label_1.setHorizontalAlignment(0);
        JPanel panel_1 = new JPanel();
        // Justification 2 and position 5 are TitledBorder.CENTER and TitledBorder.BOTTOM, which
        // centres the title on the lower edge.
        panel_1.setBorder(new TitledBorder(null, "\u65F6\u95F4\u8303\u56F4\u8BBE\u5B9A", 2, 5, null, null));
        GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
        // In these sizes, -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is Short.MAX_VALUE.
        // The dials prefer 130 pixels of width and may grow, with a flexible 28-pixel gap between
        // the two columns.
        gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, gl_contentPanel.createSequentialGroup().addContainerGap()
                        .addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(panel_1, GroupLayout.Alignment.LEADING, -2, 288, 32767).addGroup(gl_contentPanel
                                        .createSequentialGroup()
                                        .addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                .addComponent(label, GroupLayout.Alignment.LEADING, -1, -1, 32767)
                                                .addComponent(startOffsetSlider, GroupLayout.Alignment.LEADING, -1, 130, 32767))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 28, 32767)
                                        .addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(label_1, -1, -1, 32767).addComponent(endOffsetSlider, -1, 130, 32767))))
                        .addContainerGap()));
        // Vertically, each dial is fixed at 130 pixels because its minimum and maximum are both
        // its preferred size. The time panel prefers 88 pixels and takes any spare height.
        gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_contentPanel
                .createSequentialGroup().addContainerGap()
                .addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(endOffsetSlider, -2, 130, -2).addComponent(startOffsetSlider, -2, 130, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_contentPanel
                        .createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(label).addComponent(label_1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panel_1, -1, 88, 32767).addContainerGap()));
        GridBagLayout gbl_panel_1 = new GridBagLayout();
        gbl_panel_1.columnWidths = new int[] { 15, 98, 113, 0 };
        gbl_panel_1.rowHeights = new int[] { 32, 0, 25, 0, 0 };
        gbl_panel_1.columnWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
        gbl_panel_1.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
        panel_1.setLayout(gbl_panel_1);
        JLabel label_2 = new JLabel("\u5F00\u59CB\u65F6\u95F4\uFF1A");
        GridBagConstraints gbc_label_2 = new GridBagConstraints();
        // Anchor 16 is GridBagConstraints.SOUTHWEST, so the top-row items sit at the bottom left
        // of their 32-pixel row.
        gbc_label_2.anchor = 16;
        gbc_label_2.insets = new Insets(0, 0, 5, 5);
        gbc_label_2.gridx = 1;
        gbc_label_2.gridy = 0;
        panel_1.add(label_2, gbc_label_2);
        // The start field begins at 00:00:00.000 and the end field at 00:00:00.001, which already
        // satisfies the start-before-end rule that the field and set-to-now listeners keep.
        startTimeField = new TimeField("00:00:00.000");
        startTimeField.setAdjustable(true);
        startTimeField.addMouseListener(new StartTimeReleaseListener(this));
        // When checked, it makes refreshRanges use 0 as the span start and as baseStart, ignoring
        // the start field.
        fromStartCheck = new JCheckBox("\u4ECE\u5934\u5F00\u59CB");
        fromStartCheck.setFocusable(false);
        fromStartCheck.addItemListener(new FromStartCheckListener(this));
        GridBagConstraints gbc_fromStartCheck = new GridBagConstraints();
        gbc_fromStartCheck.anchor = 16;
        gbc_fromStartCheck.insets = new Insets(0, 0, 5, 0);
        gbc_fromStartCheck.gridx = 2;
        gbc_fromStartCheck.gridy = 0;
        panel_1.add(fromStartCheck, gbc_fromStartCheck);
        GridBagConstraints gbc_startTimeField = new GridBagConstraints();
        gbc_startTimeField.anchor = 16;
        gbc_startTimeField.insets = new Insets(0, 0, 5, 5);
        gbc_startTimeField.gridx = 1;
        gbc_startTimeField.gridy = 1;
        panel_1.add(startTimeField, gbc_startTimeField);
        JLabel lblNewLabel = new JLabel("\u8BBE\u4E3A\u5F53\u524D\u65F6\u95F4");
        // 12 is Cursor.HAND_CURSOR, which marks the label as clickable; a click takes the
        // timeline's current time as the start.
        lblNewLabel.setCursor(Cursor.getPredefinedCursor(12));
        lblNewLabel.addMouseListener(new SetStartTimeNowListener(this));
        GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
        gbc_lblNewLabel.anchor = 16;
        gbc_lblNewLabel.insets = new Insets(0, 0, 5, 0);
        gbc_lblNewLabel.gridx = 2;
        gbc_lblNewLabel.gridy = 1;
        panel_1.add(lblNewLabel, gbc_lblNewLabel);
        JLabel label_3 = new JLabel("\u7ED3\u675F\u65F6\u95F4\uFF1A");
        GridBagConstraints gbc_label_3 = new GridBagConstraints();
        // Anchor 17 is GridBagConstraints.WEST.
        gbc_label_3.anchor = 17;
        gbc_label_3.insets = new Insets(0, 0, 5, 5);
        gbc_label_3.gridx = 1;
        gbc_label_3.gridy = 2;
        panel_1.add(label_3, gbc_label_3);
        // When checked, it makes refreshRanges use 360000000 as the span end, ignoring the end
        // field.
        toEndCheck = new JCheckBox("\u5230\u6700\u540E");
        toEndCheck.setFocusable(false);
        toEndCheck.addItemListener(new ToEndCheckListener(this));
        GridBagConstraints gbc_toEndCheck = new GridBagConstraints();
        gbc_toEndCheck.anchor = 17;
        gbc_toEndCheck.insets = new Insets(0, 0, 5, 0);
        gbc_toEndCheck.gridx = 2;
        gbc_toEndCheck.gridy = 2;
        panel_1.add(toEndCheck, gbc_toEndCheck);
        endTimeField = new TimeField("00:00:00.001");
        endTimeField.setAdjustable(true);
        endTimeField.addMouseListener(new EndTimeReleaseListener(this));
        GridBagConstraints gbc_endTimeField = new GridBagConstraints();
        gbc_endTimeField.anchor = 17;
        gbc_endTimeField.insets = new Insets(0, 0, 0, 5);
        gbc_endTimeField.gridx = 1;
        gbc_endTimeField.gridy = 3;
        panel_1.add(endTimeField, gbc_endTimeField);
        JLabel label_4 = new JLabel("\u8BBE\u4E3A\u5F53\u524D\u65F6\u95F4");
        label_4.setCursor(Cursor.getPredefinedCursor(12));
        label_4.addMouseListener(new SetEndTimeNowListener(this));
        GridBagConstraints gbc_label_4 = new GridBagConstraints();
        gbc_label_4.anchor = 17;
        gbc_label_4.gridx = 2;
        gbc_label_4.gridy = 3;
        panel_1.add(label_4, gbc_label_4);
        contentPanel.setLayout(gl_contentPanel);
        JPanel buttonPane = new JPanel();
        // 2 is FlowLayout.RIGHT, so the buttons line up on the right.
        buttonPane.setLayout(new FlowLayout(2));
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        JButton cancelButton = new JButton("\u53D6\u6D88");
        cancelButton.setFocusable(false);
        cancelButton.setPreferredSize(new Dimension(60, 35));
        // cancelButton restores the snapshots and closes; button restores them and stays open;
        // applyButton only zeroes the dials; okButton closes and leaves everything as it is.
        cancelButton.addActionListener(new CloseAfterResetListener(this));
        cancelButton.setActionCommand("Cancel");
        buttonPane.add(cancelButton);
        JButton button = new JButton("\u91CD\u7F6E");
        button.setFocusable(false);
        button.setPreferredSize(new Dimension(60, 35));
        button.addActionListener(new ResetListener(this));
        buttonPane.add(button);
        JButton applyButton = new JButton("\u5E94\u7528");
        applyButton.setFocusable(false);
        applyButton.setPreferredSize(new Dimension(60, 35));
        applyButton.addActionListener(new ResetOffsetsListener(this));
        buttonPane.add(applyButton);
        JButton okButton = new JButton("\u786E\u5B9A");
        okButton.setFocusable(false);
        okButton.setPreferredSize(new Dimension(80, 35));
        okButton.addActionListener(new CloseListener2(this));
        okButton.setActionCommand("OK");
        buttonPane.add(okButton);
        // Enter fires okButton, closing the dialog and leaving the segments with their adjusted
        // times.
        getRootPane().setDefaultButton(okButton);
        DaltanixFiles.centerOnScreen(this);
        // Must stay last: it reads both check boxes and both time fields, and it creates
        // matchedRanges, which each listener dereferences without a null check.
        refreshRanges();
    }

    /**
     * Rebuilds matchedRanges with one MatchedRange per timeline segment that overlaps the span,
     * then derives baseStart from them. It runs at construction and after each change to the span.
     */
    final void refreshRanges()
    {
        System.out.println("Range freshed");
        // A new Vector replaces the old one, so snapshots from an earlier span are discarded
        // rather than merged.
        this.matchedRanges = new Vector<>();
        // By default the span covers 0 to 360000000. Each bound comes from its time field only
        // while the matching check box is cleared.
        long longRangeStart = 0L;
        long longRangeEnd = 360000000L;
        if (!fromStartCheck.isSelected())
        {
            longRangeStart = startTimeField.getTime();
        }
        if (!toEndCheck.isSelected())
        {
            longRangeEnd = endTimeField.getTime();
        }
        for (int i = 0; i < Timeline.getInstance().getSegments().size(); i++)
        {
            Segment subtitle;
            // The overlap test is inclusive: a segment must end at or after the span start and
            // start at or before the span end. With a span of 1000–2000, a segment at 500–1000
            // matches by touching, while one at 2001–2500 does not.
            if ((subtitle = (Segment) Timeline.getInstance().getSegments().get(i)).endTime >= longRangeStart && subtitle.startTime <= longRangeEnd)
            {

                MatchedRange range = new MatchedRange(this);
                // The segment is found again later by this name, and its current start and end
                // become the values every dial computation starts from.
                range.subtitleName = subtitle.getName();
                range.startTime = subtitle.startTime;
                range.endTime = subtitle.endTime;
                matchedRanges.add(range);
            }
        }
        // With a typed start, baseStart is the earliest matched start, which can lie before the
        // span: a span from 1000 with a segment at 800–1200 gives 800. With no matches it stays
        // 360000000, and the listeners' loops have nothing to process.
        if (!fromStartCheck.isSelected())
        {
            baseStart = 360000000L;
            for (int i = 0; i < matchedRanges.size(); i++)
            {
                if (((MatchedRange) matchedRanges.get(i)).startTime < baseStart)
                {
                    baseStart = ((MatchedRange) matchedRanges.get(i)).startTime;
                }
            }
        }
        else
        {
            // With from-start checked, stretching is anchored at zero, so even the first segment
            // moves: a factor of 1.1 sends a start of 5000 to 5500.
            baseStart = 0L;
        }
    }

    private final JPanel contentPanel = new JPanel();
    RotaryDial startOffsetSlider;
    /**
     * Degrees d on the stretch dial scale each distance from baseStart by 1 + d/50000, so 50000
     * doubles the distance and -50000 collapses it to zero.
     */
    RotaryDial endOffsetSlider;
    /**
     * Snapshots of the segments in the current span, held as MatchedRange objects; the field is
     * null until the constructor's refreshRanges call.
     */
    Vector matchedRanges;
    private JCheckBox toEndCheck;
    private JCheckBox fromStartCheck;
    TimeField startTimeField;
    TimeField endTimeField;
    /**
     * The anchor time that stretching scales around, recomputed by each refreshRanges call.
     */
    long baseStart = 0L;
}
