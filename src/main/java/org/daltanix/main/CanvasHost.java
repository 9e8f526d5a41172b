/*
 * Single shared holder for the subtitle preview panel; report forwards text to that panel and does
 * nothing until a panel has been set with setSink.
 */
package org.daltanix.main;

import app.ui.SubtitlePreviewPanel;

public final class CanvasHost {

    private static final CanvasHost INSTANCE = new CanvasHost();

    public static CanvasHost getInstance() {
        return INSTANCE;
    }

    private CanvasHost() {
    }
    
    private SubtitlePreviewPanel sink;

    public final SubtitlePreviewPanel getSink() {
        return sink;
    }

    public final void setSink(SubtitlePreviewPanel sink) {
        this.sink = sink;
    }

    public final void report(String txt) {
        if (sink != null) {
            sink.showText(txt);
        }
    }
}
