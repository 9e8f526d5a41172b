/*
 * Starts a thumbnail extractor over the dialog's snapshot list with the dialog as its listener,
 * then swaps the export button for the status label.
 */
package app.audio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.export.ThumbnailExtractor;

final class StartExportListener implements ActionListener {

	private StitchDialog owner;

	StartExportListener(StitchDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		ThumbnailExtractor extractor = new ThumbnailExtractor(owner.snapshots);
		extractor.setListener(owner);
		extractor.start();
		// Hiding the button keeps it from being clicked again once export has begun.
		owner.batchExportButton.setVisible(false);
		owner.statusLabel.setVisible(true);
	}

}
