/*
 * Each click constructs and starts a new app.job.WorkerThread2, so two clicks start two separate
 * threads; the ActionEvent itself is not inspected.
 */
package app.menu;

import app.job.WorkerThread2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HanziToPinyinAction implements ActionListener {
    private MainMenu owner;

    HanziToPinyinAction(MainMenu oldOwner) {
        this.owner = oldOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WorkerThread2 thread =
            new WorkerThread2();

        thread.start(); // 启动线程
    }
}
