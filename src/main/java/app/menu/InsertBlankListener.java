/*
 * Creates an empty Segment, gives it the default style group from StyleGroupRegistry and adds it
 * to the Timeline singleton.
 */
package app.menu;

import app.subtitle.StyleGroupRegistry;
import app.subtitle.Timeline;
import app.ui.Segment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InsertBlankListener implements
	ActionListener {
	private final MenuLabel menuLabel;

	InsertBlankListener(MenuLabel menuLabel) {
		this.menuLabel = menuLabel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
        Segment block = new Segment("", true);
        // The group is set before addSegment, so the segment already carries it when the timeline
        // receives it.
        block.group = StyleGroupRegistry.getInstance().getDefaultGroup();
        Timeline.getInstance()
        .addSegment(block, 0, true);
	}
}
