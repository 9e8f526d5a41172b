/*
 * Leaves only the first snapshot selected and clears the rest, then refreshes the preview size.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.FrameThumbnail;

final class SelectFirstOnlyListener implements ActionListener {

	private StitchDialog owner;

	SelectFirstOnlyListener(StitchDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		// The counter marks the first loop pass; an empty list selects nothing but still refreshes
		// the preview.
		int count = 0;
		for (FrameThumbnail thumbnails : owner.snapshots) {
			if (count == 0)
				thumbnails.setSelected(true);
			else
				thumbnails.setSelected(false);
			++count;
		}
		owner.updatePreviewSize();
	}

}
