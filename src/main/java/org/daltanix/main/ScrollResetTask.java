/*
 * Scrolls the focused timeline's horizontal bar back to the start; it is posted to the Swing
 * thread when playback reaches the project's end.
 */
package org.daltanix.main;

import app.ui.FocusTarget;

final class ScrollResetTask implements Runnable {

    private TimelineObserver observer;

    ScrollResetTask(TimelineObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().setValue(0);
    }
}
