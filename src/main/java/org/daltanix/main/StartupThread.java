/*
 * Runs the start-up sequence on its own thread: it registers the shutdown hook, loads settings,
 * prepares the temp folder, starts font and background tasks, and adds the BouncyCastle security
 * provider. It then blocks until PlayerState reports ready, opens a project named on the command
 * line, and starts the auto-save and update threads.
 */
package org.daltanix.main;

import app.daltanix.DaltanixFiles;
import app.export.FontPrecacheThread;
import app.ass.AssSubtitleFile;
import app.log.LogBuffer;
import Settings.Settings;
import app.login.SubtitleExporter2;
import ui.font.FontNameLoader;

import java.io.File;
import java.io.IOException;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

/**
 * 启动线程
 */
public final class StartupThread extends Thread {
    //启动参数
    public static String[] launchArgs;

    @Override
    public final void run() {
        // 加载设置
        Runtime.getRuntime().addShutdownHook(new ShutdownHookThread(this));
        // The shutdown hook is registered before anything else, so settings are saved on exit even
        // if later steps fail.
        Settings.getInstance();
        Settings.testPreferencesAccess();
        // 新建临时文件夹并写入版本号
        try {
            DaltanixFiles.writeFileText(DaltanixFiles.getTempFile(null, "version"), "Pro 2.2.1", "UTF-8");
            System.out.println("临时文件夹准备就绪");
        } catch (IOException e1) {
            System.err.println("临时文件夹版本写入失败");
        }
        AssSubtitleFile.writeEmptyTempFile();
        //尝试预初始化字体
        new FontPrecacheThread().start();
        //预载入字体列表
        if (RuntimeUtil.isMac()) {
            new FontNameLoader().start();
        }
        //添加BC库
        Security.addProvider(new BouncyCastleProvider());
        // 启动自动登录与启动日志
        SubtitleExporter2.startBackgroundTask();
        //等待播放器初始化完毕后再加载其他信息
        while (!PlayerState.getInstance().isReady()) {
            // Polls every 100 ms; VlcDiscoveryThread sets the ready flag whether or not VLC was
            // found.
            try {
                sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if ((launchArgs != null) && (launchArgs.length > 0)) {
            String args = "";
            for (int i = 0; i < launchArgs.length; i++) {
                args += launchArgs[i] + " ";
            }
            LogBuffer.appendLog("程序启动接收参数：" + args);
            //开始清点参数
            for (String arg : launchArgs) {
                File f;
                // Only the first argument that ends in .atpj and names an existing file is opened;
                // the break skips any later ones.
                if (arg.endsWith(".atpj") && (f = new File(arg)).exists()) {
                    LogBuffer.appendLog("自动打开工程：" + arg);
                    DaltaNix.getInstance().openProject(f);
                    break;
                }
            }
        }
        new AutoSaveThread2().start();
        new UpdateChecker(15000).start();
    }
}
