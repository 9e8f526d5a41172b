/*
 * Builds a modal dialog whose start, end and duration time fields edit a Segment passed in through
 * setRange. The fields and the segment are package-visible, so the handler classes read and change
 * them directly. Drags and right clicks keep the segment, the field bounds and the duration in
 * step as the user edits. Reset, Confirm and closing the window from the frame commit the fields
 * and apply start, then end, to the segment, while Cancel only disposes.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.EmptyBorder;

import app.daltanix.DaltanixFiles;
import app.subtitle2.TimeField;
import app.subtitle2.ToolButton;
import icons.ImageResources;

public final class TimeAdjustDialog extends JDialog {
	private final JPanel contentPanel = new JPanel();
	/**
	 * Package-private so the handlers can read and bound them; the constructor starts all three at
	 * 00:00:00,000.
	 */
	TimeField startField, endField, durationField;
	/**
	 * Segment being edited; it stays null until setRange runs, and every handler dereferences it,
	 * so setRange must be called before the dialog is shown.
	 */
	Segment range;
	/**
	 * Stores the segment and loads its times into the fields, capping start at the end time,
	 * flooring end at the start time and flooring duration at 1.
	 */
	public final void setRange(Segment range) {
		this.range = range;
		startField.setTime(this.range.startTime);
		startField.setTimeQuietly(this.range.startTime);
		startField.setMaximum(this.range.endTime);
		
		endField.setTime(this.range.endTime);
		endField.setTimeQuietly(this.range.endTime);
		endField.setMinimum(this.range.startTime);
		
		// Duration is derived from the segment; for example, start 2000 and end 5000 give 3000.
		durationField.setTime(this.range.endTime - this.range.startTime);
		durationField.setTimeQuietly(this.range.endTime - this.range.startTime);
		durationField.setMinimum(1);
	}

	/**
	 * Create the dialog.
	 */
	public TimeAdjustDialog() {
		// Applies the edits when the user closes the window from the frame rather than with a
		// button.
		addWindowListener(new WindowCloseHandler(this));
		setIconImage(ImageResources.icon32);
		setTitle("调整时间");
		setResizable(false);
		setBounds(100, 100, 221, 176);
		// Modal, so setVisible(true) blocks the caller until the dialog closes, and the segment
		// can be read afterwards.
		setModal(true);
		
		setBackground(ColorPalette.bgDark);
		contentPanel.setBackground(ColorPalette.bgDark);
		
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		JLabel label = new JLabel("开始时间：");
		label.setForeground(Color.WHITE);
		
		JLabel label_1 = new JLabel("结束时间：");
		label_1.setForeground(Color.WHITE);
		
		JLabel label_2 = new JLabel("持续时间：");
		label_2.setForeground(Color.WHITE);
		
		// One instance serves both the start and end fields, because their right-click update is
		// identical.
		RightClickHandler rightClickHandler = new RightClickHandler(this);
		startField = new TimeField("00:00:00,000");
		startField.setEditable(true);
		startField.setDraggable(true);
		startField.addMouseMotionListener(new StartFieldDragHandler(this));
		startField.addMouseListener(rightClickHandler);
				
		endField = new TimeField("00:00:00,000");
		endField.setEditable(true);
		endField.setDraggable(true);
		endField.addMouseMotionListener(new EndFieldDragHandler(this));
		endField.addMouseListener(rightClickHandler);
		
		durationField = new TimeField("00:00:00,000");
		durationField.setEditable(true);
		durationField.setDraggable(true);
		durationField.addMouseMotionListener(new DurationDragHandler(this));
		// The duration field's handlers first set end to start plus duration, then run the shared
		// sync.
		durationField.addMouseListener(new DurationClickHandler(this));
		
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// Three label-and-field rows with labels fixed at 82 pixels; the end and duration fields
		// stretch, while start keeps its preferred width.
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING, false)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addComponent(label_2, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(durationField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addGroup(Alignment.TRAILING, gl_contentPanel.createSequentialGroup()
							.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(endField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addComponent(label, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(startField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(36, Short.MAX_VALUE))
		);
		// Rows stack top to bottom as start, end and duration; the end and duration fields are
		// fixed at 18 pixels high.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(label)
						.addComponent(startField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(label_1)
						.addComponent(endField, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(label_2)
						.addComponent(durationField, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(22, Short.MAX_VALUE))
		);
		contentPanel.setLayout(gl_contentPanel);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setBackground(ColorPalette.bgDark);
			// Buttons sit right-aligned in the order they are added: cancel, reset, confirm.
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				ToolButton btnc = new ToolButton("取消");
				btnc.setPreferredSize(new Dimension(60, 27));
				// The handlers are mouse listeners, so the buttons react to mouseClicked rather
				// than to action events.
				btnc.addMouseListener(new CancelHandler(this));
				buttonPane.add(btnc);
			}
			{
				ToolButton btnr = new ToolButton("重设");
				btnr.setPreferredSize(new Dimension(60, 27));
				btnr.addMouseListener(new ResetHandler(this));
				buttonPane.add(btnr);
			}
			{
				ToolButton btn = new ToolButton("确定");
				btn.setPreferredSize(new Dimension(60, 27));
				btn.addMouseListener(new ConfirmHandler(this));
				buttonPane.add(btn);
			}
		}
		// Called last, after setBounds has set the dialog's size.
		DaltanixFiles.centerOnScreen(this);
	}
}
