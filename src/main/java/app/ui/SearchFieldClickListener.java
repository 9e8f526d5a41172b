/*
 * Reruns the search on clicks within 22 pixels of the search field's left edge or 20 pixels of its
 * right edge; on a 200-pixel-wide field, that means x above 180.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SearchFieldClickListener
        extends MouseAdapter {
    private FindReplaceDialog dialog;
    
    SearchFieldClickListener(FindReplaceDialog editor) {
        dialog = editor;
    }
    
    @Override
    public final void mouseClicked(MouseEvent e) {
        if (e.getX() < 22) {
            dialog.highlightMatches(true);
        } else if (e.getX() > dialog.searchField.getWidth() - 20) {
            dialog.highlightMatches(true);
        }
    }
}
