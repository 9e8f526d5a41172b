/*
 * Turns the watermark logo on through Watermark.setLogoEnabled(true) whenever the component it is
 * attached to is clicked.
 */
package app.ui;

final class EnableClickListener extends java.awt.event.MouseAdapter {
    private app.ui.WatermarkDialog owner;

    EnableClickListener(app.ui.WatermarkDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void mouseClicked(java.awt.event.MouseEvent event) {
        app.export.Watermark.setLogoEnabled(true);
    }
}
