/*
 * Copies the bold check box state onto the host's current style, ignoring changes while
 * host.updating is set or no style exists.
 */
package app.ui;

final class BoldCheckListener implements java.awt.event.ItemListener {
    private app.ui.SettingsPanel2 host;

    BoldCheckListener(app.ui.SettingsPanel2 panel) {
        host = panel;
    }

    @Override
    public final void itemStateChanged(java.awt.event.ItemEvent event) {
        if (host.updating || host.getStyle() == null) {
            return;
        }
        host.getStyle().setBold(host.boldCheck.isSelected());
    }
}
