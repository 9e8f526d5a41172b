/*
 * Turns the watermark logo off through Watermark.setLogoEnabled(false) whenever the component it
 * is attached to is clicked.
 */
package app.ui;

final class DisableClickListener extends java.awt.event.MouseAdapter {
    private app.ui.WatermarkDialog owner;

    DisableClickListener(app.ui.WatermarkDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void mouseClicked(java.awt.event.MouseEvent event) {
        app.export.Watermark.setLogoEnabled(false);
    }
}
