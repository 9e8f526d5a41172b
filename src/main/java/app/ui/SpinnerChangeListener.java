/*
 * Sets the host style's font size from fontSizeSpinner, skipping while host.updating is set or no
 * style exists.
 */
package app.ui;

final class SpinnerChangeListener implements javax.swing.event.ChangeListener {
    private app.ui.SettingsPanel2 host;

    SpinnerChangeListener(app.ui.SettingsPanel2 panel) {
        host = panel;
    }

    @Override
    public final void stateChanged(javax.swing.event.ChangeEvent event) {
        if (host.updating || host.getStyle() == null) {
            return;
        }
        // Parsed from the value's text, so a Double such as 12.0 makes parseInt throw.
        host.getStyle().setFontSize(Integer.parseInt(host.fontSizeSpinner.getValue().toString()));
    }
}
