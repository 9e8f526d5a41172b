package app.menu;

import app.task.WorkerThread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts a new app.task.WorkerThread on every click; there is no guard against several running at
 * once.
 */
final class StartAppThreadAction implements ActionListener {
    private MainMenu owner;

    StartAppThreadAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WorkerThread thread =
            new WorkerThread();

        thread.start(); // 启动线程
    }
}
