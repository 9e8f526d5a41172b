/*
 * On a double click, flips the selected flag of the thumbnail at the list's current selection,
 * then has the dialog recompute the preview size.
 */
package app.audio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.export.FrameThumbnail;

final class ItemDoubleClickListener extends MouseAdapter {

	private StitchDialog owner;

	ItemDoubleClickListener(StitchDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		// A triple click reports a count of 3 and is ignored, so only the second click of a burst
		// toggles.
		if (event.getClickCount() == 2) {
			FrameThumbnail thumbnail = (FrameThumbnail) owner.snapshotList.getSelectedValue();
			thumbnail.setSelected(!thumbnail.isSelected());
			owner.updatePreviewSize();
		}
	}
}
