/*
 * On every item event, writes newLineRelationBox's selected state into TrackLayout's show-ruler
 * flag, covering both the checked and the cleared transition.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import Settings.TrackLayout;

final class SixthSettingToggleListener implements ItemListener {

	private SubtitleSettingsPanel owner;

	SixthSettingToggleListener(SubtitleSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
        TrackLayout.getInstance().setShowRuler(owner.newLineRelationBox.isSelected());
	}
}
