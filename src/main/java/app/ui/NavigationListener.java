/*
 * Steps currentIndex for the prev and next buttons, then reruns the search, which wraps the index
 * into range. The option checkboxes share this listener; their action commands default to their
 * labels and match neither branch, so they only rerun the search.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

final class NavigationListener
        implements ActionListener {
    private FindReplaceDialog dialog;

    NavigationListener(FindReplaceDialog editor) {
        dialog = editor;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        AbstractButton source;
        if ((source = (e.getSource() instanceof AbstractButton ? (AbstractButton) e.getSource() : null)) != null) {
            String command = source.getActionCommand();
            if ("prev".equals(command))
                dialog.currentIndex--;
            else if ("next".equals(command))
                dialog.currentIndex++;
        }
        dialog.highlightMatches(true);
    }
}
