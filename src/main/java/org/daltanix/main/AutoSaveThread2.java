/*
 * Runs an endless backup loop on its own thread. After a five-second start delay it waits the
 * configured interval; then, if auto-save is on, it saves the timeline to a timestamped copy in
 * the AutoBackup temp folder and logs success. The interval and the switch are read again on each
 * cycle.
 */
package org.daltanix.main;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FilenameUtils;

import app.daltanix.DaltanixFiles;
import app.log.LogBuffer;
import app.subtitle.Timeline;
import Settings.Settings;

/**
 * 定时自动备份工程文件
 */
public final class AutoSaveThread2 extends Thread {

    @Override
    public final void run() {

        try {
            sleep(5000);
        } catch (InterruptedException ex) {
            //ignored
        }
        System.out.println("自动保存线程开启");
        String noname = "Untitled-daltanix-project";
        int sec = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd-HHmm");

        while (true) {
            sec = 0;
            // The count is checked before each one-second sleep, so an interval of 2 gives 121
            // sleeps (sec 0 through 120 all pass) and an interval of 0 still sleeps once.
            while (sec <= (Settings.getInstance().getAutoSaveInterval() * 60)) {
                try {
                    sleep(1000);
                    sec++;
                } catch (InterruptedException ex) {
                }
            }

            if (Settings.getInstance().isAutoSave()) {
                // The base name comes from the project file, else the project path, else the
                // untitled name; backups made in the same minute get the same name.
                String fname = noname;
                if (AppContext.getInstance().getProjectFile() != null) {
                    fname = FilenameUtils.getBaseName(AppContext.getInstance().getProjectFile().getName());
                } else if (AppContext.getInstance().getProject() != null) {
                    fname = FilenameUtils.getBaseName(AppContext.getInstance().getProject().getPath());
                }
                Date now = new Date();
                File tf = DaltanixFiles.getTempFile("AutoBackup", fname + "-" + df.format(now) + ".atpj");
                boolean success = Timeline.getInstance().saveProject(tf);
                if (success) {
                    LogBuffer.appendLog("自动备份成功@" + df.format(now));
                }
            }
        }
    }

}
