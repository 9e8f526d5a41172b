package app.menu;

import app.core.TimelineWorker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts a new batch speech recognition over the whole timeline on every click; there is no guard
 * against several running at once.
 */
final class StartAppThreadAction implements ActionListener {
    private MainMenu owner;

    StartAppThreadAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        TimelineWorker thread =
            new TimelineWorker(null);

        thread.start(); // 启动线程
    }
}
