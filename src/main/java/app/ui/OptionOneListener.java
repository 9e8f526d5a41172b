/*
 * Sets the host style's alignment to 1 when alignBottomLeftRadio becomes selected; its deselect
 * event changes nothing, and events during host.updating or with no style are ignored.
 */
package app.ui;

final class OptionOneListener implements java.awt.event.ItemListener {
    private app.ui.SettingsPanel2 host;

    OptionOneListener(app.ui.SettingsPanel2 panel) {
        host = panel;
    }

    @Override
    public final void itemStateChanged(java.awt.event.ItemEvent event) {
        if (host.updating || host.getStyle() == null) {
            return;
        }
        if (host.alignBottomLeftRadio.isSelected()) {
            host.getStyle().setAlignment(1);
        }
    }
}
