/*
 * Builds a dialog that shifts and stretches subtitle timings on the shared Timeline as a block.
 * The constructor snapshots the name and the start and end times of each target segment into
 * entries. The two RotaryDial listeners, the align button and the OK, Cancel and Reset buttons
 * then call the static helpers applyAdjustment and restoreOriginal. applyAdjustment recomputes
 * from that snapshot each time rather than from the current segment times, so repeated drag events
 * do not compound. Segments are looked up again by name on every pass, and names the Timeline does
 * not resolve are skipped.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import app.subtitle.Timeline;
import app.subtitle2.RotaryDial;
import app.subtitle2.ToolButton;
import app.daltanix.DaltanixFiles;
import icons.ImageResources;

public final class SettingsDialog2 extends JDialog {
	private final JPanel contentPanel = new JPanel();
	/**
	 * Shift dial: its value is added to every start and end time after stretching.
	 */
	RotaryDial startSlider;
	/**
	 * Stretch dial: a value d scales the times around baseOffset by 1 + d/50000, so 5000 makes
	 * everything 10% longer.
	 */
	RotaryDial stretchSlider;
	/**
	 * Raw list of SubtitleTiming snapshots taken at construction; the helpers cast it back to
	 * ArrayList<SubtitleTiming>.
	 */
	ArrayList entries;
	/**
	 * Anchor that stretching scales around: 0 when the whole timeline is adjusted, otherwise the
	 * earliest start in the given list, capped as set below.
	 */
	long baseOffset = 0;

	/**
	 * A null argument targets every segment of the Timeline; a non-null list of Segment targets
	 * only those segments.
	 */
	public SettingsDialog2(ArrayList myseg) {
		setIconImage(ImageResources.icon32);
		setResizable(false);
		setTitle("时间轴整体调整");
		setAlwaysOnTop(true);
		setBounds(100, 100, 310, 249);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		startSlider = new RotaryDial(true);
		startSlider.setSuffix("ms");
		startSlider.addMouseMotionListener(new OffsetDragListener(this));
		startSlider.addMouseListener(new OffsetDoubleClickListener(this));
		startSlider.clearReset(false);

		stretchSlider = new RotaryDial(true);
		stretchSlider.setColorMode(2);
		stretchSlider.addMouseMotionListener(new StretchDragListener(this));
		stretchSlider.addMouseListener(new StretchDoubleClickListener(this));
		stretchSlider.clearReset(false);

		JLabel time_shift = new JLabel("时间整体平移");
		time_shift.setHorizontalAlignment(SwingConstants.CENTER);
		JLabel time_stretch = new JLabel("时间整体伸缩");
		time_stretch.setHorizontalAlignment(SwingConstants.CENTER);

		final ToolButton stay_button = new ToolButton("\uf049", true);
		stay_button.setToolTipText("将所有字幕作为整体，移动到播放头所在位置");
		stay_button.addMouseListener(new AlignToPlayheadListener(this));

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPanel.createSequentialGroup()
				.addContainerGap()
				.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING, false).addComponent(startSlider,
						GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE).addGroup(Alignment.LEADING,
								gl_contentPanel.createSequentialGroup().addComponent(stay_button).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(time_shift, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
				.addPreferredGap(ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
				.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING, false)
						.addComponent(time_stretch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(stretchSlider, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE))
				.addContainerGap()));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(stretchSlider, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
								.addComponent(startSlider, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE).addComponent(time_shift).addComponent(time_stretch)
								.addComponent(stay_button))
						.addContainerGap(20, Short.MAX_VALUE)));
		contentPanel.setLayout(gl_contentPanel);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				final JButton cancelButton = new JButton("取消");
				cancelButton.setFocusable(false);
				cancelButton.setPreferredSize(new Dimension(60, 35));
				cancelButton.addActionListener(new CancelButtonListener3(this));
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
			{
				final JButton resetButton = new JButton("重置");
				resetButton.setFocusable(false);
				resetButton.setPreferredSize(new Dimension(60, 35));
				resetButton.addActionListener(new ResetButtonListener2(this));
				buttonPane.add(resetButton);
			}
			{
				final JButton okButton = new JButton("确定");
				okButton.setFocusable(false);
				okButton.setPreferredSize(new Dimension(100, 35));
				okButton.addActionListener(new OkButtonListener(this));
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// Pressing Enter in the dialog triggers OK, which keeps the times that have been
				// applied.
				getRootPane().setDefaultButton(okButton);
			}
		}
		DaltanixFiles.centerOnScreen(this);

		// These entries hold the times before any adjustment, and restoreOriginal writes them
		// back.
		entries = new ArrayList();
		if (myseg == null) {
			for (Segment line : (Vector<Segment>) Timeline.getInstance().getSegments()) {
				SubtitleTiming st = new SubtitleTiming(this);
				st.lineName = line.getName();
				st.startTime = line.startTime;
				st.endTime = line.endTime;
				entries.add(st);
			}
		} else {
			// The minimum search starts at 360000000 rather than Long.MAX_VALUE, so baseOffset
			// never exceeds that value and stays at it for an empty list.
			baseOffset = 360000000L;
			for (Segment line : (ArrayList<Segment>) myseg) {
				SubtitleTiming st = new SubtitleTiming(this);
				st.lineName = line.getName();
				st.startTime = line.startTime;
				st.endTime = line.endTime;
				entries.add(st);
				// Tracks the earliest start among the given segments; for example, starts 8000 and
				// 3000 give a baseOffset of 3000.
				if (st.startTime < baseOffset)
					baseOffset = st.startTime;
			}
		}
	}

	/**
	 * Returns how far the earliest original start in the snapshot lies after the playhead,
	 * negative when it lies before; with no entries it returns Long.MAX_VALUE minus the playhead
	 * time.
	 */
	public final long getEarliestStart() {
		long minTime = Long.MAX_VALUE;
		for (SubtitleTiming subtitleTiming : (ArrayList<SubtitleTiming>) entries) {
			SubtitleTiming e = subtitleTiming;
			if (e.startTime < minTime)
				minTime = e.startTime;
		}
		return minTime - Timeline.getInstance().getTime();
	}

	// Shifts and stretches every entry around the base offset using the two dials
	static void applyAdjustment(SettingsDialog2 dialog) {
		for (SubtitleTiming e : (ArrayList<SubtitleTiming>) dialog.entries) {
			// Example: baseOffset 1000, start 3000, stretch 5000 and shift 500 give (3000 - 1000)
			// * 1.1 + 500 + 1000 = 3700; the float product is truncated to long before the
			// additions.
			long newValue = (long) ((e.startTime - dialog.baseOffset) * (1.0f + dialog.stretchSlider.getDegrees() / 50000f)) + dialog.startSlider.getDegrees() + dialog.baseOffset;
			// Ends use the same formula, so each line's duration scales by the same factor and is
			// not changed by the shift.
			long newValueEnd = (long) ((e.endTime - dialog.baseOffset) * (1.0f + dialog.stretchSlider.getDegrees() / 50000f)) + dialog.startSlider.getDegrees() + dialog.baseOffset;
			// Names are looked up on every call; a name that is not found is skipped without
			// error.
			Segment seg = Timeline.getInstance().findByName(e.lineName);
			if (seg != null) {
				seg.shiftTime(newValue);
				seg.setEndTime(newValueEnd);
			}
		}
	}

	// Zeroes both dials and puts back the original times
	static void restoreOriginal(SettingsDialog2 dialog) {
		// With both dials at zero the factor is 1 and the shift is 0, so a later applyAdjustment
		// maps every time to itself.
		dialog.startSlider.setDegrees(0);
		dialog.stretchSlider.setDegrees(0);
		for (SubtitleTiming e : (ArrayList<SubtitleTiming>) dialog.entries) {
			Segment seg = Timeline.getInstance().findByName(e.lineName);
			if (seg != null) {
				seg.shiftTime(e.startTime);
				seg.setEndTime(e.endTime);
			}
		}
	}
}
