/*
 * Item listener that copies the panel's autoPageScrollBox selection into TrackLayout's
 * snap-enabled flag each time the box changes state.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.TrackLayout;

final class AutoScrollListener implements ItemListener {

	private SubtitleSettingsPanel parent;

	AutoScrollListener(SubtitleSettingsPanel parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		TrackLayout.getInstance().setSnapEnabled(parent.autoPageScrollBox.isSelected());
	}

}
