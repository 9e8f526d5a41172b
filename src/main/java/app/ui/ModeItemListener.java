/*
 * Sets the host style's border style to 3 when rectBorderCheck is selected and to 1 otherwise,
 * ignoring changes while host.updating is set or no style exists.
 */
package app.ui;

final class ModeItemListener implements java.awt.event.ItemListener {
    private app.ui.SettingsPanel2 host;

    ModeItemListener(app.ui.SettingsPanel2 panel) {
        host = panel;
    }

    @Override
    public final void itemStateChanged(java.awt.event.ItemEvent event) {
        if (host.updating || host.getStyle() == null) {
            return;
        }
        if (host.rectBorderCheck.isSelected()) {
            host.getStyle().setBorderStyle(3);
        } else {
            host.getStyle().setBorderStyle(1);
        }
    }
}
