/*
 * Item listener that writes the selection of the panel's doubleClickTrackBox into TrackLayout's
 * show-tooltips flag each time that box toggles.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.TrackLayout;

final class DoubleClickTrackListener implements ItemListener {

	private SubtitleSettingsPanel parent;
	
	DoubleClickTrackListener(SubtitleSettingsPanel parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		TrackLayout.getInstance().setShowTooltips(parent.doubleClickTrackBox.isSelected());
	}
	
}
