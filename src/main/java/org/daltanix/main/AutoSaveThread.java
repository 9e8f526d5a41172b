/*
 * Runs one save pass on its own thread. When asked to, it exports subtitles, writes the project
 * file and shows a toast; then, in every case, it rewrites the temporary subtitle file and hands
 * it to the video player. A static flag makes a pass that starts while another is running return
 * at once, without running its callback. Otherwise the finished callback runs after the flag is
 * cleared, even if the pass threw.
 */
package org.daltanix.main;

import app.ass.AssSubtitleFile;
import app.daltanix.DaltanixFiles;
import app.calledex.DevLogFlag;
import app.subtitle.Timeline;
import app.ui.ToastDialog;

import java.io.File;

import Settings.Settings;

/**
 * 生成字幕并输出工程文件，自加锁
 */
public final class AutoSaveThread extends Thread {

    /**
     * When false, the pass skips the project save and only refreshes the temporary subtitle file
     * for the player.
     */
    private boolean saveProject = true;

    public AutoSaveThread(boolean saveProject, Runnable finished) {
        this.saveProject = saveProject;
        this.onFinished = finished;
    }
    private Runnable onFinished;

    @Override
    public final void run() {
        if (saving) {
            System.out.println("已有其他进程在保存工程");
            return;
        }
        saving = true;

        try {

            if (saveProject) {
                long time1 = System.currentTimeMillis();

                //导出临时字幕文件
                AssSubtitleFile.exportAss();
                //导出临时工程文件
                AssSubtitleFile.writeProjectFile();

                //保存
                boolean success = true;
                File projectFile = null;
                boolean ifnew = false;
                // The target is chosen in order: the open project file first; else the project's
                // own file path, passed through replaceExtension with .atpj; else a timestamped
                // untitled file in the documents folder.
                if (AppContext.getInstance().getProjectFile() != null) {
                    projectFile = AppContext.getInstance().getProjectFile();
                } else if (AppContext.getInstance().getProject() != null) {
                    projectFile = new File(DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getFile().getAbsolutePath(), ".atpj"));
                    ifnew = true;
                } else {
                    projectFile = new File(DaltanixFiles.getDocumentsDir(), "Untitled-project-" + DaltanixFiles.currentTimestamp() + ".atpj");
                    ifnew = true;
                }
                success = Timeline.getInstance().saveProject(projectFile);
                if (success) {
                    // Only a newly chosen path is stored as the project file, so later passes take
                    // the first branch and show the shorter toast.
                    if (ifnew) {
                        AppContext.getInstance().setProjectFile(projectFile);
                        ToastDialog.show("保存成功：" + projectFile.getName());
                        if (Settings.getInstance().isGuide()) {
                            DaltanixFiles.openInFileManager(projectFile);
                        }
                    } else {
                        ToastDialog.show("保存成功");
                    }
                }

                // The counter is static, so it counts passes across every instance of this class,
                // and it grows even when the save failed.
                saveCount++;
                long time2 = System.currentTimeMillis();
                if (DevLogFlag.isDetailLogEnabled()) {
                    System.out.println("生成字幕并保存工程文件" + saveCount + "次，耗时" + (time2 - time1) + "毫秒");
                    System.out.println("工程文件=" + projectFile.getAbsolutePath());
                }
            }
            //不管是否保存工程，都更新字幕文件给播放器
            AssSubtitleFile.exportAss();
            AssSubtitleFile.writeTempFile();

            // The subtitle file is attached only when a player exists, a project is open and that
            // project has video.
            if (PlayerState.getInstance().getPlayer() != null && AppContext.getInstance().getProject() != null) {
                if (AppContext.getInstance().getProject().hasVideo()) {
                    PlayerState.getInstance().getPlayer().getMediaPlayer().setSubTitleFile(AssSubtitleFile.getTempFile());
                }
            }
        } catch (Exception ex) {
            // Any exception ends the work here but still falls through to clearing the flag and
            // running the callback.
            System.out.println("保存工程出现异常");
            ex.printStackTrace();
        }

        saving = false;
        if (onFinished != null) {
            onFinished.run();
        }
    }
    private static int saveCount = 0;
    /**
     * 自锁量
     */
    private static boolean saving = false;
}
