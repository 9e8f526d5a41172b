/*
 * Each click creates and starts a new WorkerThread, so repeated clicks run several threads side by
 * side; the ActionEvent is ignored.
 */
package app.menu;

import app.job.WorkerThread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts an app.job.WorkerThread (batch translation).
 */
final class StartWorkerAction implements ActionListener {
    private MainMenu owner;

    StartWorkerAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WorkerThread thread =
            new WorkerThread();

        thread.start(); // 启动线程
    }
}
