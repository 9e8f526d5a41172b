/*
 * Exports the source video to an MP4 carrying the timeline's subtitles as a separate track, with
 * ffmpeg run on a daemon thread. run stops early if the timeline has no segments or the options
 * dialog is not confirmed. Otherwise it writes the subtitle track file, opens the progress window
 * with the cancel listener, and only then starts ffmpeg. ffmpeg's merged output drives the
 * progress bar and sets success, which picks the final title.
 */
package app.export;

import app.audio.ExportDialog;
import app.log.LogBuffer;
import app.ui.ProgressDialog;
import app.effects.CompletionNotifier;
import app.subtitle.Timecode;
import app.subtitle.Timeline;
import app.daltanix.DaltanixFiles;
import app.login.SubtitleExporter2;
import app.ffmpeg.FfmpegLocator;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.daltanix.main.AppContext;
import org.jfugue.Player;

/**
 * 导出带CC字幕轨的MP4文件
 */
public final class Mp4CcOutputThread extends Thread {

    /**
     * 要转码的源视频文件
     */
    private File sourceFile;

    /**
     * 文件导出路径前缀
     */
    private String outputPath;

    /**
     * 输出是否完成
     */
    private boolean success;

    /**
     * 本次任务是否被取消
     */
    boolean cancelled;

    /**
     * 导出进度显示窗口
     */
    ProgressDialog progress;

    /**
     * FFMPEG进程
     */
    private Process process;

    /**
     * FFMPEG进程的标准输入流
     */
    OutputStreamWriter processWriter;

    /**
     * 初始化FFMPEG转码线程
     *
     * @param sourceFile 源视频文件
     * @param outputPath 输出视频文件路径
     */
    public Mp4CcOutputThread(File sourceFile, String outputPath) {
        this.setDaemon(true);
        this.sourceFile = sourceFile;
        this.outputPath = outputPath;
        success = false;
        cancelled = false;
    }

    /**
     * 线程启动函数
     */
    @Override
    public final void run() {
        // 判断字幕文件是否为空
        if (Timeline.getInstance().getSegments().size() == 0) {
            return;
        }

        // 输出选项
        ExportDialog etd = new ExportDialog();
        etd.setVisible(true);

        // 如果直接关掉窗口
        if (etd.getProbeState() != JOptionPane.YES_OPTION) {
            return;
        }

        // When this check returns false the whole JVM exits with status 1, not just this thread.
        if (!SubtitleExporter2.isSlot1Active(false)) {
            System.exit(1);
        }

        // The track file must exist before the command is built, because the command reads its
        // path from getSubtitleTrackFile.
        FfmpegLocator.prepareSubtitleTrack(false);
        FfmpegLocator.writeSubtitleTrack();

        // 初始化进度窗口
        progress = new ProgressDialog();
        progress.getFrame().setTitle("MP4视频输出中…");
        progress.setProgress(0);
        progress.getFrame().setVisible(true);
        progress.getCancelButton().addMouseListener(new Mp4CcCancelListener(
                this));

        // 输出转码花费时间
        long time = System.currentTimeMillis();

        // 输出视频
        new File(outputPath).getParentFile().mkdirs();
        LogBuffer.appendLog("MP4输出开始...");
        ProcessBuilder pb;

        // The two inputs are the source video and the subtitle track, and the dialog's encoding
        // arguments sit between the inputs and the output options.
        List<String> command = new ArrayList<String>();
        command.add(FfmpegLocator.getFfmpegPath());
        command.add("-i");
        command.add(sourceFile.getAbsolutePath());
        command.add("-i");
        command.add(FfmpegLocator.getSubtitleTrackFile().getAbsolutePath());
        command.add("-map_metadata");
        command.add("-1");
        command.addAll(etd.buildEncodeArgs());
        command.add("-f");
        command.add("mp4");
        command.add("-metadata");
        command.add("description=Transcoded by Daltanix Pro 2.2.1");
        command.add("-movflags");
        command.add("+faststart");
        // -y overwrites an existing output without prompting, so ffmpeg never waits on standard
        // input for an answer while that stream is kept for the q key.
        command.add("-y");
        command.add(outputPath + ".cc.mp4");

        try {
            pb = new ProcessBuilder(command);
            // ffmpeg prints progress on standard error; merging it lets one reader see every line
            // and keeps either pipe from filling.
            pb.redirectErrorStream(true);
            process = pb.start();
            processWriter = new OutputStreamWriter(process.getOutputStream(),
                    "UTF-8");
            InputStreamReader isr = new InputStreamReader(process.getInputStream(), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            // A duration of -1 turns off progress updates, but lines are still read and success
            // can still be detected.
            long totalDuration = AppContext.getInstance().getProject().getDurationMillis();
            long conversionTime;
            while (!cancelled && (line = br.readLine()) != null) { // 持续从输出流读取
                System.out.println(line);
                if (totalDuration != -1
                        && //
                        line.contains("time=")) {
                    // The timecode is the trimmed text between time= and bitrate= on the same
                    // line, with its first character dropped before parsing.
                    String conversionTimecode = line.substring(line
                            .indexOf("time=") + 5, line.indexOf("bitrate=")).trim();
                    conversionTime = Timecode.parse(
                            conversionTimecode.substring(1),
                            200, 0);

                    // Rounded percent of the project duration: 30000 of 120000 gives 0.25 * 100 =
                    // 25.
                    progress.setProgress(Math.round((float) conversionTime
                            / (float) totalDuration * 100F));
                }
                // ffmpeg's end-of-run summary line holds both phrases, so a cancelled or failed
                // run leaves success false.
                if (line.contains("global headers") && //
                        line.contains("muxing overhead")) {
                    LogBuffer.appendLog("FFMPEG视频转码完成");
                    success = true;
                }
            }
            // After an Alt-cancel ffmpeg may still be running, so it is killed here.
            process.destroy();
        } catch (IOException ex) {
            // success stays false, so the failure title, the sound and the notifier run.
            if (process != null) {
                process.destroy();
            }
        }
        long time2 = System.currentTimeMillis();
        System.out.println("输出带CC的MP4花费了" + (time2 - time) + "毫秒");
        if (success) {
            progress.getFrame().setTitle("视频输出完成");
            DaltanixFiles.openPath(outputPath);
        } else {
            progress.getFrame().setTitle("视频输出未完成");
        }
        System.out.println("transcode-terminate");
        // 播放完成提示音
        Player player = new Player();
        player.getSequencer().setTempoInBPM(80.0F);
        player.play("I8 A5 F5 G5 C6ww");
        try {
            sleep(1000L);
        } catch (InterruptedException ex) {
        }
        new CompletionNotifier(progress.getFrame()).start();
        try {
            this.finalize();
        } catch (Throwable ex) {
        }
    }

}
