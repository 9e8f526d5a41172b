/*
 * Opens a new KaraokeEditorDialog and then disposes the test tools dialog that owns the button.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class KaraokeButtonListener implements ActionListener {

    private TestToolsDialog dialog;

    KaraokeButtonListener(TestToolsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new KaraokeEditorDialog().setVisible(true);
        dialog.dispose();
    }

}
