/*
 * Burns the subtitles into the source video and transcodes it to an H.264/AAC MP4 with ffmpeg, on
 * a daemon thread. run stops unless the converter dialog is confirmed. It then writes the ASS
 * subtitles to a temporary file, opens the progress window with the cancel listener, and builds
 * one of two commands that differ only in how paths are written into the filter graph. ffmpeg's
 * merged output gives the duration, then progress lines, then the summary line that sets success.
 */
package app.export;

import app.ass.AssSubtitleFile;
import app.audio.ConverterDialog;
import app.log.LogBuffer;
import app.ui.ProgressDialog;
import app.effects.CompletionNotifier;
import app.subtitle.Timecode;
import app.daltanix.DaltanixFiles;
import app.ffmpeg.FfmpegLocator;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.swing.JOptionPane;

import org.jfugue.Player;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

/**
 * 压制字幕并转码为MP4视频
 */
public final class VideoTranscodeThread extends Thread {

    /**
     * 要转码的源视频文件
     */
    private File sourceFile;

    /**
     * 文件导出路径前缀
     */
    private String outputPath;

    /**
     * 转码是否完成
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
    public VideoTranscodeThread(File sourceFile, String outputPath) {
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
        // 字幕压制选项
        ConverterDialog etd = new ConverterDialog();
        etd.setVisible(true);

        // 如果直接关掉窗口
        if (etd.getResult() != JOptionPane.YES_OPTION) {
            return;
        }

        // 转码前，先将字幕文件输出到临时目录，准备调用ffmpeg转码
        AssSubtitleFile.exportAss();
        AssSubtitleFile.writeTempFile();

        // 初始化进度窗口
        progress = new ProgressDialog();
        // This title stays until the first progress line after the duration is known.
        progress.getFrame().setTitle("正在准备字体（需要几分钟）…");
        progress.setProgress(0);
        progress.getFrame().setVisible(true);
        progress.getCancelButton().addMouseListener(new VideoTranscodeCancelListener(
                this));

        // 输出转码花费时间
        long time = System.currentTimeMillis();

        // 将视频转码
        new File(outputPath).getParentFile().mkdirs();
        LogBuffer.appendLog("字幕压制开始...");
        // Both commands encode with the dialog's preset plus AAC at 128k, drop input metadata, and
        // overwrite outputPath plus .mp4 without a prompt, keeping stdin free for q. A quality of
        // 51 or less, x264's highest CRF, selects crf (23 gives crf=23); any higher value uses the
        // dialog's bitrate instead.
        ProcessBuilder pb;

        // The ass filter draws the subtitles. With the logo enabled, its result is labelled
        // [subtitle], the logo is loaded through the movie source as [watermark], and the two are
        // overlaid. Colons separate filter options, so on Windows backslashes become forward
        // slashes and the drive colon is escaped: C:\tmp\a.ass becomes C\:/tmp/a.ass. Other
        // systems pass paths unchanged.
        if (RuntimeUtil.isWindows()) {
            // Windows路径需要为滤镜参数转义
            pb = new ProcessBuilder(
                    FfmpegLocator.getFfmpegPath(),
                    "-i", sourceFile.getAbsolutePath(),
                    "-map_metadata", "-1",
                    "-pix_fmt", "yuv420p",
                    "-vcodec", "libx264",
                    "-preset", etd.getPreset(),
                    "-x264opts", "cabac=1:interlaced=0:"
                    + (etd.getQuality() <= 51 ? "crf=" + etd.getQuality() : "bitrate=" + etd.getBitrate()),
                    "-acodec", "aac",
                    "-ab", "128k",
                    "-filter_complex", "ass='"
                    + AssSubtitleFile.getTempFile().getAbsolutePath().replace("\\", "/").replace(":", "\\:") + "'" + (Watermark.isLogoEnabled() ? " [subtitle];movie='"
                    + Watermark.getLogoFile(true).getAbsolutePath().replace("\\", "/").replace(":", "\\:")
                    + "' [watermark];[subtitle][watermark] overlay"
                    : ""),
                    "-metadata",
                    "description=Transcoded by Daltanix Pro 2.2.1",
                    "-f", "mp4", "-movflags", "+faststart", "-y",
                    outputPath + ".mp4"
            );
        } else {
            // 其他系统直接使用原路径
            pb = new ProcessBuilder(
                    FfmpegLocator.getFfmpegPath(),
                    "-i", sourceFile.getAbsolutePath(),
                    "-map_metadata", "-1",
                    "-pix_fmt", "yuv420p",
                    "-vcodec", "libx264",
                    "-preset", etd.getPreset(),
                    "-x264opts", "cabac=1:interlaced=0:"
                    + (etd.getQuality() <= 51 ? "crf=" + etd.getQuality() : "bitrate=" + etd.getBitrate()),
                    "-acodec", "aac",
                    "-ab", "128k",
                    "-filter_complex", "ass='"
                    + AssSubtitleFile.getTempFile().getAbsolutePath() + "'" + (Watermark.isLogoEnabled() ? " [subtitle];movie='"
                    + Watermark.getLogoFile(true).getAbsolutePath()
                    + "' [watermark];[subtitle][watermark] overlay"
                    : ""),
                    "-metadata",
                    "description=Transcoded by Daltanix Pro 2.2.1",
                    "-f", "mp4", "-movflags", "+faststart", "-y",
                    outputPath + ".mp4"
            );
        }

        // Merging standard error, where ffmpeg prints its banner and progress, lets one reader see
        // both and keeps either pipe from filling.
        pb.redirectErrorStream(true);

        try {
            process = pb.start();
            processWriter = new OutputStreamWriter(process.getOutputStream(),
                    "UTF-8");
            InputStreamReader isr = new InputStreamReader(process.getInputStream(), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            long videoDuration = -1, conversionTime;
            while (!cancelled && (line = br.readLine()) != null) { // 持续从输出流读取
                System.out.println(line);
                // The duration is the trimmed text between Duration: and the first comma, with its
                // first character dropped before parsing; a later Duration: line overwrites it.
                if (line.contains("Duration:")) {
                    String durationTimecode = line.substring(line
                            .indexOf("Duration:") + 9, line.indexOf(",")).trim();
                    videoDuration = Timecode.parse(
                            durationTimecode.substring(1),
                            200, 0);
                }
                if (videoDuration != -1
                        && //
                        line.contains("time=")) {
                    String conversionTimecode = line.substring(line
                            .indexOf("time=") + 5, line.indexOf("bitrate=")).trim();
                    conversionTime = Timecode.parse(
                            conversionTimecode.substring(1),
                            200, 0);

                    progress.getFrame().setTitle("字幕压制/视频转码中…");
                    // Both values come from the same parser, so the ratio does not depend on its
                    // unit: 45 of 180 gives 25 percent.
                    progress.setProgress(Math.round((float) conversionTime
                            / (float) videoDuration * 100F));
                }
                // Set only when ffmpeg's end-of-run summary appears; cancellation or an error ends
                // the loop with success false.
                if (line.contains("global headers") && //
                        line.contains("muxing overhead")) {
                    LogBuffer.appendLog("FFMPEG视频转码完成");
                    success = true;
                }
            }
            // Needed after an Alt-cancel, where ffmpeg is still running when the loop stops.
            process.destroy();
        } catch (IOException ex) {
            // success stays false, so the failure title, the sound and the notifier run.
            LogBuffer.appendLog("字幕压制失败：" + ex.getMessage());
            if (process != null) {
                process.destroy();
            }
        }
        long time2 = System.currentTimeMillis();
        System.out.println("视频转码花费了" + (time2 - time) + "毫秒");
        // Only a successful run hands outputPath to openPath; the tune and notifier follow either
        // way.
        if (success) {
            progress.getFrame().setTitle("字幕压制完成");
            DaltanixFiles.openPath(outputPath);
        } else {
            progress.getFrame().setTitle("字幕压制未完成");
        }
        System.out.println("transcode-terminate");
        // 播放完成提示音
        Player player = new Player();
        player.getSequencer().setTempoInBPM(80.0F);
        player.play("I8 A5 F5 G5 C6ww");
        try {
            sleep(500L);
        } catch (InterruptedException ex) {
        }
        new CompletionNotifier(progress.getFrame()).start();
        try {
            this.finalize();
        } catch (Throwable ex) {
        }
    }

}
