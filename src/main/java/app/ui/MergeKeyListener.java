/*
 * Maps F2 to an upward and F3 to a downward line merge in the text area. Other keys pass through
 * untouched, and the event is not consumed.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class MergeKeyListener
        extends KeyAdapter {
    private FindReplaceDialog dialog;
    
    MergeKeyListener(FindReplaceDialog editor) {
        dialog = editor;
    }
    
    @Override
    public final void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_F2:
                dialog.mergeLines(true);
                break;
            case KeyEvent.VK_F3:
                dialog.mergeLines(false);
                break;
        }
    }
}
