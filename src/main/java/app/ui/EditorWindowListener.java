/*
 * On the window close button, unregisters the karaoke dialog from the TrackLayout and Timeline
 * observers and disposes it, without writing segments back as Enter does.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import app.subtitle.Timeline;
import Settings.TrackLayout;

final class EditorWindowListener extends WindowAdapter {

    private KaraokeEditorDialog dialog;

    EditorWindowListener(KaraokeEditorDialog dialog) {
        this.dialog = dialog;
    }

    public final void windowClosing(WindowEvent windowEvent) {
        super.windowClosing(windowEvent);
        TrackLayout.getInstance().deleteObserver(this.dialog);
        Timeline.getInstance().deleteObserver(this.dialog);
        this.dialog.dispose();
    }
}
