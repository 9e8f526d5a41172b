package app.ui;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import TimeMath.FfmpegLocator;

/**
 * Opens a colour chooser seeded with the style's primary colour and, unless the dialog returns
 * null, writes the pick back to both the style and the swatch.
 */
final class FontColorClickListener extends MouseAdapter {
	private SettingsPanel2 panel;

	FontColorClickListener(SettingsPanel2 panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (!this.panel.updating && this.panel.getStyle() != null) {
			Color c = com.bric.swing.a_2.a(null, "选取字体颜色", FfmpegLocator.convertColor(this.panel.getStyle().getPrimaryColour()), true);
			if (c != null) {
				this.panel.getStyle().setPrimaryColour(FfmpegLocator.convertColor(c, true));
				this.panel.fontColorPanel.setForeground(c);
			}
		}
	}
}
