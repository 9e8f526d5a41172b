/*
 * On first open, hides the stitch dialog's options panel and shows how many marks the shared
 * subtitle track list holds; three items give "3个标记".
 */
package app.audio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import app.subtitle.SubtitleTrackList;

final class MarkCountWindowListener extends WindowAdapter {

	private StitchDialog owner;

	MarkCountWindowListener(StitchDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void windowOpened(WindowEvent event) {
		super.windowOpened(event);
		owner.optionsPanel.setVisible(false);
		owner.statusLabel.setText(SubtitleTrackList.getInstance().getItems().size() + "个标记");
	}

}
