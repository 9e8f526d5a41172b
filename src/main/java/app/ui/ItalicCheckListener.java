/*
 * Copies the italic check box state onto the host's current style, ignoring changes while
 * host.updating is set or no style exists.
 */
package app.ui;

final class ItalicCheckListener implements java.awt.event.ItemListener {
    private app.ui.SettingsPanel2 host;

    ItalicCheckListener(app.ui.SettingsPanel2 panel) {
        host = panel;
    }

    @Override
    public final void itemStateChanged(java.awt.event.ItemEvent event) {
        if (host.updating || host.getStyle() == null) {
            return;
        }
        host.getStyle().setItalic(host.italicCheck.isSelected());
    }
}
