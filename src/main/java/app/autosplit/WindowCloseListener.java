/*
 * After the split window has been disposed and the adapter's default handling has run, starts a
 * GcThread with argument 5.
 */
package app.autosplit;

import app.daltanix.GcThread;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {
    private SplitFrame frame;

    WindowCloseListener(SplitFrame splitFrame) {
        frame = splitFrame;
    }

    @Override
    public final void windowClosed(WindowEvent event) {
        super.windowClosed(event);

        new GcThread(5).start();
    }

}
