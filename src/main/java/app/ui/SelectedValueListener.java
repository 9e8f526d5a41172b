/*
 * Copies the style list's selection, in string form, into the panel's currentStyle.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectedValueListener implements ListSelectionListener {

    private StyleManagerPanel panel;

    SelectedValueListener(StyleManagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        // The selected value is null when the selection is cleared. Returning early keeps the
        // previous style name instead of failing on null.
        if (panel.styleList.getSelectedValue() == null) return;
        panel.currentStyle = panel.styleList.getSelectedValue().toString();
    }

}
