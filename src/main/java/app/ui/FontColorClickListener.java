/*
 * Opens a colour picker when the font colour swatch is clicked, seeded from the style's primary
 * colour. A chosen colour is written back to the style and shown on the swatch. Cancelling returns
 * null and changes nothing. Clicks are ignored while the panel is loading a style or has none.
 */
package app.ui;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.ffmpeg.FfmpegLocator;

final class FontColorClickListener extends MouseAdapter {
	private SettingsPanel2 panel;

	FontColorClickListener(SettingsPanel2 panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (!this.panel.updating && this.panel.getStyle() != null) {
			Color c = com.bric.colorpicker.ColorPickerDialog.showDialog(null, "选取字体颜色", FfmpegLocator.parseAssColour(this.panel.getStyle().getPrimaryColour()), true);
			if (c != null) {
				this.panel.getStyle().setPrimaryColour(FfmpegLocator.formatAssColour(c, true));
				this.panel.fontColorPanel.setForeground(c);
			}
		}
	}
}
