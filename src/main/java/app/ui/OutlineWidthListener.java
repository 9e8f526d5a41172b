/*
 * Writes outlineWidthSlider's value to the host style's outline on every slider change, skipping
 * changes while host.updating is set or no style exists.
 */
package app.ui;

final class OutlineWidthListener implements javax.swing.event.ChangeListener {
    private app.ui.SettingsPanel2 host;

    OutlineWidthListener(app.ui.SettingsPanel2 panel) {
        host = panel;
    }

    @Override
    public final void stateChanged(javax.swing.event.ChangeEvent event) {
        if (host.updating || host.getStyle() == null) {
            return;
        }
        host.getStyle().setOutline(host.outlineWidthSlider.getValue());
    }
}
