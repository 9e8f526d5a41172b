/*
 * Sets the host style's font name to the text of the list item the user selects.
 */
package app.ui;

final class TextInputListener implements org.daltanix.views.ui.ListItemListener {
    private app.ui.SettingsPanel2 host;

    TextInputListener(app.ui.SettingsPanel2 panel) {
        host = panel;
    }

    @Override
    public final void onSelect(String text) {
        host.getStyle().setFontName(text);
    }
}
