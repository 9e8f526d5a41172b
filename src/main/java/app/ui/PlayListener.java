/*
 * Any mouse click calls playPreview on the dialog's current line. Clicks while no line is current
 * do nothing.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PlayListener extends MouseAdapter {

    private TranslateDialog panel;

    PlayListener(TranslateDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        if (panel.currentLine != null) {
            panel.currentLine.playPreview();
        }
    }

}
