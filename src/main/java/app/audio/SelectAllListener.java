/*
 * Marks every snapshot thumbnail selected, then has the dialog recompute the preview size for the
 * new selection.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.FrameThumbnail;

final class SelectAllListener implements ActionListener {

	private StitchDialog owner;

	SelectAllListener(StitchDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		for (FrameThumbnail thumbnails : owner.snapshots)
			thumbnails.setSelected(true);

		owner.updatePreviewSize();
	}

}
