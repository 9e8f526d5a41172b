/*
 * Turns a click on the alignment panel into an alignment code written to the dialogue of every
 * selected segment. The position is read from subtitleStyleMenu.alignPanel when the click arrives,
 * and each switch case writes its own code to all entries of subtitleStyleMenu.selectedLines.
 */
package app.menu;

import app.ui.Segment;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AlignmentMouseListener extends MouseAdapter {
	private final SubtitleStyleMenu subtitleStyleMenu;

	AlignmentMouseListener(SubtitleStyleMenu subtitleStyleMenu) {
		super();
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	// alignment codes follow the numeric keypad layout (7 = top left, 3 = bottom right)
	@Override
	public final void mouseClicked(MouseEvent arg0) {
		switch (this.subtitleStyleMenu.alignPanel.getPosition()) {
		// For example, a click reported as TL sets code 7 on each selected dialogue; the other
		// cases differ only in the code they write.
		case TL:
			for (Segment seg : this.subtitleStyleMenu.selectedLines) {
				seg.getDialogue().setAlignment(7);
			}
			break;

		case TM:
			for (Segment seg : this.subtitleStyleMenu.selectedLines) {
				seg.getDialogue().setAlignment(8);
			}
			break;

		case TR:
			for (Segment seg : this.subtitleStyleMenu.selectedLines) {
				seg.getDialogue().setAlignment(9);
			}
			break;

		case ML:
			for (Segment seg : this.subtitleStyleMenu.selectedLines) {
				seg.getDialogue().setAlignment(4);
			}
			break;

		case MM:
			for (Segment seg : this.subtitleStyleMenu.selectedLines) {
				seg.getDialogue().setAlignment(5);
			}
			break;

		case MR:
			for (Segment seg : this.subtitleStyleMenu.selectedLines) {
				seg.getDialogue().setAlignment(6);
			}
			break;

		case BL:
			for (Segment seg : this.subtitleStyleMenu.selectedLines) {
				seg.getDialogue().setAlignment(1);
			}
			break;

		case BM:
			for (Segment seg : this.subtitleStyleMenu.selectedLines) {
				seg.getDialogue().setAlignment(2);
			}
			break;

		case BR:
			for (Segment seg : this.subtitleStyleMenu.selectedLines) {
				seg.getDialogue().setAlignment(3);
			}
			break;

		// A position matching none of the nine cases leaves every dialogue unchanged.
		default:
			break;
		}
	}
}
