/*
 * Handles clicks on the select-all and select-none labels of a GroupFilterPanel and ticks or
 * clears all seven group checkboxes directly through the panel's package fields.
 */
package app.subtitle2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

final class SelectAllListener extends MouseAdapter {
	private GroupFilterPanel owner = null;

	SelectAllListener(GroupFilterPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		// The label is identified by the component name set in GroupFilterPanel, not by its text;
		// clicks from any other source, or on a label with any other name, change nothing.
		if (e.getSource() instanceof JLabel) {
			JLabel selectLabel = (JLabel) e.getSource();
			if ("all".equals(selectLabel.getName())) {//全选
				owner.group1CheckBox.setSelected(true);
				owner.group2CheckBox.setSelected(true);
				owner.group3CheckBox.setSelected(true);
				owner.group4CheckBox.setSelected(true);
				owner.group5CheckBox.setSelected(true);
				owner.privateGroupACheckBox.setSelected(true);
				owner.privateGroupBCheckBox.setSelected(true);
			} else if ("allno".equals(selectLabel.getName())) {//全不选
				owner.group1CheckBox.setSelected(false);
				owner.group2CheckBox.setSelected(false);
				owner.group3CheckBox.setSelected(false);
				owner.group4CheckBox.setSelected(false);
				owner.group5CheckBox.setSelected(false);
				owner.privateGroupACheckBox.setSelected(false);
				owner.privateGroupBCheckBox.setSelected(false);
			}
		}
	}

}
