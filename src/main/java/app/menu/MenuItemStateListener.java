/*
 * When a menu item becomes selected, sets the group of every selected subtitle line from that
 * item; events are ignored while the owner is flagged as updating.
 */
package app.menu;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JMenuItem;

import app.ui.Segment;

final class MenuItemStateListener implements ItemListener {
	private SubtitleStyleMenu owner;

	MenuItemStateListener(SubtitleStyleMenu subtitlestylemenu) {
		owner = subtitlestylemenu;
	}

	public final void itemStateChanged(ItemEvent itemevent) {
		// While owner.updating is true, no segment is changed.
		if (owner.updating)
			return;
		byte byte0 = 1;
		// 1 is ItemEvent.SELECTED, so deselection events leave the segments unchanged.
		if (itemevent.getStateChange() == byte0) {
			Iterator iterator = owner.selectedLines.iterator();
			do {
				if (!iterator.hasNext())
					break;
				Segment segment = (Segment) iterator.next();
				// the selected item's name length encodes the group index
				if (itemevent.getSource() instanceof JMenuItem)
					segment.group = ((JMenuItem) itemevent.getSource()).getName()
							.length();
			} while (true);
		}
	}
}
