/*
 * Stacks seven GroupPanel rows, numbered 1 to 7, with 15-pixel gaps. Each row's default radio
 * button joins one ButtonGroup, so at most one group is the default at any time. Groups 6 and 7
 * hide their radio but still join that ButtonGroup, and group 1 is selected at the end.
 */
package app.ui;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import app.subtitle2.GroupPanel;
import org.jdesktop.swingx.VerticalLayout;

public final class TrackGroupPanel extends JPanel {

	/**
	 * Holds the default radio of every row, so selecting one deselects the others.
	 */
	private final ButtonGroup tgroup = new ButtonGroup();
	
	public TrackGroupPanel() {
		
		setBorder(new EmptyBorder(10, 10, 10, 10));
		setBackground(ColorPalette.bgPanel);
		VerticalLayout layout = new VerticalLayout(15);
		setLayout(layout);
		
		GroupPanel p1 = new GroupPanel();
		p1.setGroupIndex(1);
		p1.setGroupName("组 1");
		tgroup.add(p1.getDefaultRadio());
		add(p1);
		
		GroupPanel p2 = new GroupPanel();
		p2.setGroupIndex(2);
		p2.setGroupName("组 2");
		tgroup.add(p2.getDefaultRadio());
		add(p2);
		
		GroupPanel p3 = new GroupPanel();
		p3.setGroupIndex(3);
		p3.setGroupName("组 3");
		tgroup.add(p3.getDefaultRadio());
		add(p3);
		
		GroupPanel p4 = new GroupPanel();
		p4.setGroupIndex(4);
		p4.setGroupName("组 4");
		tgroup.add(p4.getDefaultRadio());
		add(p4);
		
		GroupPanel p5 = new GroupPanel();
		p5.setGroupIndex(5);
		p5.setGroupName("组 5");
		tgroup.add(p5.getDefaultRadio());
		add(p5);
		
		// The two special groups have no selectable default radio
		GroupPanel p6 = new GroupPanel();
		p6.setGroupIndex(6);
		p6.setGroupName("专用组A");
		// A hidden radio still joins tgroup and follows its one-selection rule, but it cannot be
		// clicked.
		p6.getDefaultRadio().setVisible(false);
		tgroup.add(p6.getDefaultRadio());
		add(p6);
		
		GroupPanel p7 = new GroupPanel();
		p7.setGroupIndex(7);
		p7.setGroupName("专用组B");
		p7.getDefaultRadio().setVisible(false);
		tgroup.add(p7.getDefaultRadio());
		add(p7);
		
		// Group 1 starts as the default; because every radio is already in tgroup, any later
		// selection clears this one.
		p1.getDefaultRadio().setSelected(true);
		
	}
	
}
