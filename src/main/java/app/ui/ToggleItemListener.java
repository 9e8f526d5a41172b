/*
 * Mirrors softShadowCheck onto the host style's lock-aspect flag, true when checked and false when
 * not, ignoring changes while host.updating is set or no style exists.
 */
package app.ui;

final class ToggleItemListener implements java.awt.event.ItemListener {
    private app.ui.SettingsPanel2 host;

    ToggleItemListener(app.ui.SettingsPanel2 panel) {
        host = panel;
    }

    @Override
    public final void itemStateChanged(java.awt.event.ItemEvent event) {
        if (host.updating || host.getStyle() == null) {
            return;
        }
        if (host.softShadowCheck.isSelected()) {
            host.getStyle().setLockAspect(true);
        } else {
            host.getStyle().setLockAspect(false);
        }
    }
}
