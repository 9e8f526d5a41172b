/*
 * Shifts the horizontal bar by how far the playhead moved in pixels; for example, anchorX 300 and
 * targetX 340 move a value of 1000 to 1040.
 */
package org.daltanix.main;

import app.ui.FocusTarget;

final class ScrollToCursorTask implements Runnable {

    private TimelineObserver observer;

    ScrollToCursorTask(TimelineObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().setValue(observer.targetX - observer.anchorX + FocusTarget.getInstance().getScrollPane().getHorizontalScrollBar().getValue());
    }
}
