/*
 * Burns the project's subtitles, and a logo when one is enabled, into a chosen input video and
 * encodes the result as DNxHD into outputBase.dnxhd.mov, on a daemon thread. run() first shows
 * VideoParamsDialog and continues only when its mode is 0. It then writes the temp ASS file and
 * builds the ffmpeg argument list from the dialog's choices. Finally it reads ffmpeg's merged
 * output to drive the progress dialog. The closing statistics line sets finished, which decides
 * the final title. DnxhdCancelListener shares cancelled, progressDialog and stdinWriter with this
 * thread.
 */
package app.export;

import app.ui.ProgressDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.jfugue.Player;

import app.daltanix.DaltanixFiles;
import app.audio.VideoParamsDialog;
import app.login.SubtitleExporter2;
import app.ffmpeg.FfmpegLocator;
import app.log.LogBuffer;
import app.ass.AssSubtitleFile;
import app.effects.CompletionNotifier;
import app.subtitle.Timecode;
import org.daltanix.main.AppContext;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

public final class DnxhdTranscodeThread extends Thread {

    private File inputFile;
    private String outputBase;
    private boolean finished;
    boolean cancelled;
    ProgressDialog progressDialog;

    private Process process;
    OutputStreamWriter stdinWriter;

    public DnxhdTranscodeThread(File inputFile, String outputBase) {
        super();
        this.setDaemon(true);
        this.inputFile = inputFile;
        this.outputBase = outputBase;
        finished = false;
        cancelled = false;
    }

    @Override
    public final void run() {
        // 视频参数设置
        VideoParamsDialog d = new VideoParamsDialog();
        d.setVisible(true);
        // 检测对话框结果
        int mode = d.getMode();
        // mode不为0时，返回并结束线程的run()
        if (mode != 0) {
            // Returning here leaves no progress dialog and starts no ffmpeg process.
            return;
        }
        // 导出前检查，未通过则立即退出程序
        if (!SubtitleExporter2.isSlot1Active(false)) {
            // If isSlot1Active(false) fails, the whole process ends with status 1.
            System.exit(1);
        }
        // 导出ASS文件到临时文件夹
        AssSubtitleFile.exportAss();
        // The temp ASS file has to exist before the filter string below reads its path.
        AssSubtitleFile.writeTempFile();

        // 创建进度对话框
        progressDialog = new ProgressDialog();
        progressDialog.getDialog().setTitle("正在准备字体（需要几分钟）…");
        progressDialog.setProgress(0);
        progressDialog.getDialog().setVisible(true);
        // The listener is attached before ffmpeg starts.
        progressDialog.getCancelButton().addMouseListener(new DnxhdCancelListener(this));

        // 获取开始时间
        long time = System.currentTimeMillis();

        // 确保父文件夹存在
        File f;
        f = new File(outputBase);
        f.getParentFile().mkdirs();

        // 日志记录
        LogBuffer.appendLog("字幕压制开始...");

        // 制作参数
        ArrayList<String> ffmpegParams = new ArrayList<String>();

        ffmpegParams.add(FfmpegLocator.getFfmpegPath());
        ffmpegParams.add("-i");
        ffmpegParams.add(inputFile.getAbsolutePath());
        // -map_metadata -1 drops the input's global metadata; only the description tag added below
        // is written.
        ffmpegParams.add("-map_metadata");
        ffmpegParams.add("-1");
        ffmpegParams.add("-vcodec");
        ffmpegParams.add("dnxhd");
        ffmpegParams.add("-profile:v");
        // The profile comes from a static getter. Bitrate, pixel format, size and frame rate come
        // from the dialog instance d.
        ffmpegParams.add(VideoParamsDialog.getEncoderName());
        ffmpegParams.add("-vb");
        ffmpegParams.add(d.getBitrate());
        ffmpegParams.add("-pix_fmt");
        ffmpegParams.add(d.getPixelFormat());
        ffmpegParams.add("-s");
        ffmpegParams.add(d.getResolution());
        ffmpegParams.add("-r");
        ffmpegParams.add(d.getFrameRate());
        ffmpegParams.add("-acodec");
        ffmpegParams.add(d.getAudioCodec());
        // An audio bitrate is passed only for aac; any other codec gets no -ab.
        if (d.getAudioCodec().equals("aac")) {
            ffmpegParams.add("-ab");
            ffmpegParams.add(d.getAudioBitrate());
        }
        // 如果是Windows，转义滤镜参数中路径的反斜杠和冒号
        if (RuntimeUtil.isWindows()) {
            // Both the ASS path and the logo path get the same escaping here. With a logo, the
            // graph is ass='…' [subtitle];movie='…' [watermark];[subtitle][watermark] overlay,
            // which lays the logo over the subtitled frames.
            ffmpegParams.add("-filter_complex");
            ffmpegParams.add("ass='" + AssSubtitleFile.getTempFile()
                    .getAbsolutePath()
                    .replace("\\", "/")
                    .replace(":", "\\:")
                    + "'"
                    + (Watermark.isLogoEnabled() ? " [subtitle];movie='" + Watermark.getLogoFile(true).getAbsolutePath()
                    .replace("\\", "/")
                    .replace(":", "\\:") + "' [watermark];[subtitle][watermark] overlay" : ""));
        } else {
            ffmpegParams.add("-filter_complex");
            ffmpegParams.add("ass='" + AssSubtitleFile.getTempFile().getAbsolutePath() + "'" + (Watermark.isLogoEnabled() ? " [subtitle];movie='" + Watermark.getLogoFile(true).getAbsolutePath() + "' [watermark];[subtitle][watermark] overlay" : ""));
        }
        // 添加了Arctime标识
        ffmpegParams.add("-metadata");
        ffmpegParams.add("description=Transcoded by Daltanix Pro 2.2.1");
        // +faststart puts the MOV index at the front of the file.
        ffmpegParams.add("-movflags");
        ffmpegParams.add("+faststart");
        ffmpegParams.add("-y");
        ffmpegParams.add(outputBase + ".dnxhd.mov");

        // 开始转码！
        try {
            ProcessBuilder p = new ProcessBuilder(ffmpegParams);
            // ffmpeg writes its progress to stderr, so merging it into stdout lets the loop below
            // read it.
            p.redirectErrorStream(true);
            process = p.start();
            stdinWriter = new OutputStreamWriter(process.getOutputStream(), "UTF-8");
            InputStreamReader isr = new InputStreamReader(process.getInputStream(), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String lineStr;
            // A duration of -1 turns off the progress updates below, so the bar stays at 0 while
            // ffmpeg runs.
            long len = AppContext.getInstance().getProject().getDurationMillis();
            //转码过程
            while (!cancelled && (lineStr = br.readLine()) != null) {
                // 打印FFMPEG的输出
                System.out.println(lineStr);
                if (len != -1 && lineStr.contains("time=")) {
                    // Takes the text between time= and bitrate=, trims it and drops its first
                    // character. Each such line must also contain bitrate= after time=, or
                    // substring throws.
                    String cur = lineStr.substring(lineStr.indexOf("time=") + 5, lineStr.indexOf("bitrate=")).trim().substring(1);
                    long currTime = Timecode.parse(cur, 200, 0);
                    // With len 90000 and currTime 45000, the bar is set to round(50.0) = 50.
                    progressDialog.getDialog().setTitle("字幕压制/视频转码中…");
                    // 进度百分比 = 当前进度的时长除以总时长
                    progressDialog.setProgress(Math.round(currTime / (float) len * 100f));
                }
                // Both phrases appear in ffmpeg's closing statistics line.
                if (lineStr.contains("global headers") && lineStr.contains("muxing overhead")) {
                    LogBuffer.appendLog("FFMPEG视频转码完成");
                    // 转换结束，循环外代码会根据这个值判定成功或者失败
                    finished = true;
                }
            }
            // Reached at EOF or after an Alt-click; destroy stops ffmpeg if it is still running.
            process.destroy();
        } catch (IOException e) {
            // An IOException leaves finished false, so the failure title, the sound and the notifier run.
            if (process != null) {
                // process stays null if start() itself threw.
                process.destroy();
            }
        }

        // 获取完成时间
        long time2 = System.currentTimeMillis();
        // 显示转码耗费时间
        System.out.println("视频转码花费了" + (time2 - time) + "毫秒");

        // 判定成功或者失败
        if (finished) {
            // finished is set only by the statistics line. A run cut short before that line, or an
            // early ffmpeg exit, takes the second branch.
            progressDialog.getDialog().setTitle("字幕压制完成");
            DaltanixFiles.openPath(outputBase);
        } else {
            progressDialog.getDialog().setTitle("字幕压制未完成");
        }

        // 蜂鸣
        System.out.println("transcode-terminate");
        // Plays a short JFugue note sequence at 80 BPM as an audible end signal.
        Player player = new Player();
        player.getSequencer().setTempoInBPM(80);
        player.play("I8 A5 F5 G5 C6ww");

        // 等待一秒，移除进度对话框
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        new CompletionNotifier(progressDialog.getDialog()).start();
        try {
            this.finalize();
        } catch (Throwable e) {
        }
    }
}
