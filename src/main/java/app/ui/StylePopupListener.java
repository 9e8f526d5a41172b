/*
 * Only a cancelled font combo popup has an effect: the combo's selected font name is copied into
 * the panel's style; the other two popup events do nothing.
 */
package app.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class StylePopupListener implements PopupMenuListener {
	private SettingsPanel2 panel;

	StylePopupListener(SettingsPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public final void popupMenuCanceled(PopupMenuEvent event) {
		panel.getStyle().setFontName((String) panel.fontCombo.getSelectedItem());
	}

	@Override
	public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
	}

	@Override
	public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {
	}

}
