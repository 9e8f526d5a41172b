/*
 * Lets the EXO frame-rate field normalize its text on Enter by calling the dialog's readFps; the
 * returned value is discarded here.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FpsKeyListener extends KeyAdapter {

    private SubtitleExportDialog dialog;

    FpsKeyListener(SubtitleExportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.readFps();
        }
    }
}
