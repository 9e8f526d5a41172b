/*
 * Shows the scaling warning when the selected preset's resolution differs from the current
 * project's width and height, and hides it when they match. Only SELECTED events act. Presets are
 * told apart by their text alone: any item without "1280x720" is checked against 1920x1080. For
 * example, a 1920x1080 project with a 720p preset shows the warning.
 */
package app.audio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.daltanix.main.AppContext;

final class PresetChangeListener implements ItemListener {
	private VideoParamsDialog dialog;

	PresetChangeListener(VideoParamsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			int width = AppContext.getInstance().getProject().getWidth();
			int height = AppContext.getInstance().getProject().getHeight();
			String preset = (String) dialog.presetCombo.getSelectedItem();
			if (preset.contains("1280x720")) {
				if (width != 1280 || height != 720)
					dialog.scaleWarningLabel.setVisible(true);
				else
					dialog.scaleWarningLabel.setVisible(false);
			} else {
				if (width != 1920 || height != 1080)
					dialog.scaleWarningLabel.setVisible(true);
				else
					dialog.scaleWarningLabel.setVisible(false);
			}
		}
	}
}
