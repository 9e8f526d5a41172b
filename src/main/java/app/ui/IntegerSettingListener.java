/*
 * Saves the value of the interval spinner as the auto-save interval in the Settings singleton on
 * every change.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import Settings.Settings;

final class IntegerSettingListener implements ChangeListener {
	private SettingsDialog owner;

	IntegerSettingListener(SettingsDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void stateChanged(ChangeEvent e) {
		Settings s = Settings.getInstance();
		// The value goes through toString and parseInt, so text that is not a plain integer makes
		// parseInt throw NumberFormatException.
		s.setAutoSaveInterval(Integer.parseInt(owner.Intervalspinner.getValue().toString()));
	}
}
