package app.ui;

import java.awt.event.MouseAdapter;

/**
 * Mouse listener for the header of a MediaInfoPanel.
 */
final class ToggleVisibilityListener extends MouseAdapter {
	MediaInfoPanel owner;

	ToggleVisibilityListener(MediaInfoPanel owner) {
		this.owner = owner;
	}

}
