/*
 * Starts a new SplitThread on each click of the split button, so the split runs off the Swing
 * event thread.
 */
package app.autosplit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SplitButtonListener extends MouseAdapter {
    private SplitFrame frame;

    SplitButtonListener(SplitFrame splitFrame) {
        frame = splitFrame;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        new SplitThread(frame.splitButton).start();
    }
}
