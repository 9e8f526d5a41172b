/*
 * Reruns the search and updates the match counter when Enter is pressed in the search field; other
 * keys only edit the text.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SearchEnterListener
        extends KeyAdapter {
    private FindReplaceDialog dialog;
    
    SearchEnterListener(FindReplaceDialog editor) {
        dialog = editor;
    }
    
    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.highlightMatches(true);
        }
    }
}
