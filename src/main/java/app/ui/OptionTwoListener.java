/*
 * Sets the host style's alignment to 2 when alignBottomCenterRadio becomes selected; its deselect
 * event changes nothing, and events during host.updating or with no style are ignored.
 */
package app.ui;

final class OptionTwoListener implements java.awt.event.ItemListener {
    private app.ui.SettingsPanel2 host;

    OptionTwoListener(app.ui.SettingsPanel2 panel) {
        host = panel;
    }

    @Override
    public final void itemStateChanged(java.awt.event.ItemEvent event) {
        if (host.updating || host.getStyle() == null) {
            return;
        }
        if (host.alignBottomCenterRadio.isSelected()) {
            host.getStyle().setAlignment(2);
        }
    }
}
