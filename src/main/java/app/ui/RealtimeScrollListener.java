/*
 * Item listener that stores realtimeScrollBox's state in TrackLayout's show-labels flag and
 * enables autoPageScrollBox only while realtime scrolling is off.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.TrackLayout;

final class RealtimeScrollListener implements ItemListener {

	private SubtitleSettingsPanel parent;

	RealtimeScrollListener(SubtitleSettingsPanel parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		TrackLayout.getInstance().setShowLabels(parent.realtimeScrollBox.isSelected());
		// Page scrolling has no effect while realtime scrolling is on
		parent.autoPageScrollBox.setEnabled(!parent.realtimeScrollBox.isSelected());
	}

}
