package app.menu;

import app.subtitle.Timeline;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Merges the selected segments into one through the Timeline singleton (menu item "合并字幕块").
 */
final class MergeSegmentsListener implements ActionListener {
	private final SubtitleStyleMenu subtitleStyleMenu;

	MergeSegmentsListener(SubtitleStyleMenu subtitleStyleMenu) {
		this.subtitleStyleMenu = subtitleStyleMenu;
	}

	/**
	 * selectedLines is read when the item fires, so the merge uses whatever selection the style
	 * menu holds then.
	 */
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// The whole selection is passed in one call.
		Timeline.getInstance()
				.mergeSegments(this.subtitleStyleMenu.selectedLines);
	}
}
