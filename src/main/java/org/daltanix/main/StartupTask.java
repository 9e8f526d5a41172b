/*
 * Runs the startup sequence. It builds, titles, centres and shows the main window and requests
 * focus. It then creates the preview overlay, subtitle editor dialog and translate dialog and
 * stores them in DaltaNix's static fields. Next it writes environment details to the log buffer.
 * Last, it starts the background work: macOS setup, VLC discovery on the shared PlayerState, a
 * timeline observer and a StartupThread.
 */
package org.daltanix.main;

import app.daltanix.DaltanixFiles;
import app.log.LogBuffer;
import app.subtitle.Timeline;
import app.ui.MainWindow;
import app.ui.SubtitleEditorDialog;
import app.ui.SubtitleOverlay;
import app.ui.FocusTarget;
import app.ui.TranslateDialog;

import java.io.File;

import app.ffmpeg.FfmpegLocator;
import macos.MacAppSetup;
import uk.co.caprica.vlcj.runtime.RuntimeUtil;

final class StartupTask implements Runnable
{
  public final void run() {
    DaltaNix.mainFrame = new MainWindow();
    DaltaNix.mainFrame.setTitle("DaltaNix Pro");
    
    DaltanixFiles.centerOnScreen(DaltaNix.mainFrame);
    DaltaNix.mainFrame.setVisible(true);
    
    // The focus request comes only after the window is visible, and before the dialogs exist.
    FocusTarget.getInstance().requestFocus();
    
    DaltaNix.previewPanel = new SubtitleOverlay();
    DaltaNix.auxFrame = new SubtitleEditorDialog();
    DaltaNix.timelinePanel = new TranslateDialog();
    
    LogBuffer.appendLog("Arctime版本：Pro 2.2.1");
    LogBuffer.appendLog("操作系统：" + System.getProperty("os.name") + " " + System.getProperty("os.version") + " " + System.getProperty("os.arch"));
    LogBuffer.appendLog("Java版本：" + System.getProperty("java.version") + " " + System.getProperty("java.vendor"));
    LogBuffer.appendLog("执行位置：" + System.getProperty("user.dir"));
    LogBuffer.appendLog("临时文件夹：" + System.getProperty("java.io.tmpdir"));
    LogBuffer.appendLog("文件名编码：" + System.getProperty("file.encoding"));
    LogBuffer.appendLog("OpenGL状态：" + System.getProperty("sun.java2d.opengl"));
    // The ffmpeg path is looked up three times: once to log it, once to log whether the file
    // exists and once to log whether it can be executed.
    LogBuffer.appendLog("本地FFMPEG可执行文件为：" + FfmpegLocator.getFfmpegPath());
    LogBuffer.appendLog("        ┣文件是否存在：" + (new File(FfmpegLocator.getFfmpegPath())).exists());
    LogBuffer.appendLog("        \u2516文件可执行：" + (new File(FfmpegLocator.getFfmpegPath())).canExecute());
    LogBuffer.appendLog("Arctime启动成功！");
    LogBuffer.appendLog("----------------------");
    System.out.println("Arctime启动成功！");
    
    // The MacAppSetup thread starts only when the runtime reports macOS; on other systems this
    // step is skipped.
    if (RuntimeUtil.isMac()) {
      MacAppSetup t = new MacAppSetup();
      t.start();
    } 
    
    PlayerState state = PlayerState.getInstance();
    VlcDiscoveryThread vdt = new VlcDiscoveryThread(state);
    vdt.start();
    
    // The observer is registered on the Timeline singleton after the VLC discovery thread has
    // already started.
    Timeline.getInstance().addObserver(new TimelineObserver());
    
    StartupThread t = new StartupThread();
    t.start();
  }
}
