/*
 * On a click, lets the user pick the outline colour of the host's current style in a colour dialog
 * seeded from the style's ASS colour string, then stores the pick and shows it on the swatch
 * panel.
 */
package app.ui;

import app.ffmpeg.FfmpegLocator;

final class ColorPickMouseListener extends java.awt.event.MouseAdapter {
    private app.ui.SettingsPanel2 host;

    ColorPickMouseListener(app.ui.SettingsPanel2 panel) {
        host = panel;
    }

    @Override
    public final void mouseClicked(java.awt.event.MouseEvent event) {
        if (host.updating || host.getStyle() == null) {
            return;
        }
        java.awt.Color selected = com.bric.colorpicker.ColorPickerDialog.showDialog(null, "\u9009\u53d6\u5b57\u4f53\u989c\u8272", FfmpegLocator.parseAssColour(host.getStyle().getOutlineColour()), true);
        if (selected != null) {
            host.getStyle().setOutlineColour(FfmpegLocator.formatAssColour(selected, true));
            host.outlineColorPanel.setForeground(selected);
        }
    }
}
