/*
 * On any mouse click, calls addOrUpdate on the shared SubtitleTrackList with the current line's
 * start time and a fixed 500. Clicks are ignored while no line is current.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.subtitle.SubtitleTrackList;

final class InsertMarkListener extends MouseAdapter {

    private TranslateDialog panel;

    InsertMarkListener(TranslateDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent me) {
        if (panel.currentLine != null) {
            SubtitleTrackList.getInstance().addOrUpdate(panel.currentLine.startTime, 500);
        }
    }

}
