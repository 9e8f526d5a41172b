/*
 * Builds a QuickTime RLE movie that holds only the subtitles, with an alpha channel, by running
 * ffmpeg three times on a daemon thread. Pass one renders the subtitles in opaque colours over
 * grey. Pass two renders them white with their own alpha over black, as a mask. Pass three joins
 * the two with alphamerge into basePath.alphasub.mov. run() drives the passes in order, stops at
 * the first one that fails, deletes the intermediate movies and reports the result in the progress
 * dialog. AlphaCancelListener shares cancelled, progressDialog and stdinWriter with the pass that
 * is running.
 */
package app.export;

import app.ui.ProgressDialog;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.jfugue.Player;

import app.daltanix.DaltanixFiles;
import app.ass.AssStyle;
import app.ass.AssStyleManager;
import app.ass.AssSubtitleFile;
import app.login.SubtitleExporter2;
import app.ffmpeg.FfmpegLocator;
import app.log.LogBuffer;
import app.effects.CompletionNotifier;
import app.subtitle.Timecode;
import org.daltanix.main.AppContext;

import uk.co.caprica.vlcj.runtime.RuntimeUtil;

public final class AlphaTranscodeThread extends Thread {

    private String basePath;
    private boolean allPassesOk;
    /**
     * Set by an Alt-click in the cancel listener; runPass checks it before reading each line of
     * ffmpeg output.
     */
    boolean cancelled;
    ProgressDialog progressDialog;

    private Process process;
    /**
     * Replaced at the start of every pass, so the listener's q always reaches the ffmpeg process
     * of the current pass.
     */
    OutputStreamWriter stdinWriter;

    public AlphaTranscodeThread(String basePath) {
        super();
        // As a daemon, this thread does not keep the JVM alive if the rest of the application
        // exits during a transcode.
        this.setDaemon(true);
        this.basePath = basePath;
        allPassesOk = false;
        cancelled = false;
    }

    @Override
    public final void run() {
        // 创建对话框
        progressDialog = new ProgressDialog();
        progressDialog.getDialog().setTitle("正在准备字体（需要几分钟）…");
        progressDialog.setProgress(0);
        progressDialog.getDialog().setVisible(true);
        // The listener is registered before the first pass, so it covers all three ffmpeg runs.
        progressDialog.getCancelButton().addMouseListener(new AlphaCancelListener(this));

        long time = System.currentTimeMillis();

        // 确保父文件夹存在
        File f;
        f = new File(basePath);
        // The parent folder must exist before ffmpeg writes basePath-passN.mov and
        // basePath.alphasub.mov into it.
        f.getParentFile().mkdirs();

        // 日志记录
        LogBuffer.appendLog("字幕压制开始...");

        // 导出前检查，未通过则退出程序
        if (!SubtitleExporter2.isSlot1Active(false)) {
            // If isSlot1Active(false) fails, the whole process ends with status 1, not just this
            // export.
            System.exit(1);
        }

        // 执行三次pass
        int pass = 1;
        boolean passResultOk = true;
        // pass counts from 1 to 3. A pass that returns false ends the loop, so a failed pass 1
        // skips passes 2 and 3 and allPassesOk stays false.
        while (passResultOk && pass <= 3) {
            passResultOk = runPass(pass);
            pass++;
        }
        if (passResultOk) {
            allPassesOk = true;
        }

        // 清理mov
        f = new File(basePath + "-pass1.mov");
        File g = new File(basePath + "-pass2.mov");
        f.delete();
        g.delete();

        // 显示转码花费时间
        long time2 = System.currentTimeMillis();
        System.out.println("视频转码花费了" + (time2 - time) + "毫秒");

        // 判定成功或者失败
        if (allPassesOk) {
            progressDialog.getDialog().setTitle("字幕压制完成");
            DaltanixFiles.openPath(basePath);
        } else {
            progressDialog.getDialog().setTitle("字幕压制未完成");
        }

        // 蜂鸣
        System.out.println("transcode-terminate");
        // Plays a short JFugue note sequence at 80 BPM as an audible end signal, after success and
        // after failure alike.
        Player player = new Player();
        player.getSequencer().setTempoInBPM(80);
        player.play("I8 A5 F5 G5 C6ww");

        // 等待一秒，移除进度对话框
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Ignore.
        }
        new CompletionNotifier(progressDialog.getDialog()).start();
        try {
            this.finalize();
        } catch (Throwable e) {
            // Ignore.
        }
    }

    /**
     * Builds and runs the ffmpeg command for one pass. Returns true only when ffmpeg's closing
     * statistics line was seen, and returns false for any pass number outside 1 to 3.
     */
    private boolean runPass(int pass) {
        String assPath = AssSubtitleFile.getTempFile()
                .getAbsolutePath();
        // ffmpeg filter arguments use ':' as a separator, so on Windows C:\tmp\a.ass becomes
        // C\:/tmp/a.ass inside the ass filter.
        if (RuntimeUtil.isWindows()) {
            assPath = AssSubtitleFile.getTempFile().getAbsolutePath()
                    .replace("\\", "/")
                    .replace(":", "\\:");
        }
        ProcessBuilder p;
        // 默认分辨率和时长，有视频时使用视频的参数
        String res = "1280x720";
        // Without a project that has video, frames are 1280x720 and 30000 ms long. The colour
        // source lasts 1 + len / 1000 seconds, so len 30500 gives 1 + 30 = 31 seconds.
        long len = 30000L;
        if (AppContext.getInstance().getProject() != null
                && AppContext.getInstance().getProject().hasVideo()) {
            res = AppContext.getInstance().getProject().getWidth()
                    + "x"
                    + AppContext.getInstance().getProject().getHeight();
            len = AppContext.getInstance().getProject().getDurationMillis();
        }
        if (pass == 1) {
            // 备份样式，把颜色改为不透明后导出ASS
            ArrayList<AssStyle> buffer = new ArrayList<AssStyle>(AssStyleManager.getInstance().getStyleCount());
            for (int i = 0; i < AssStyleManager.getInstance().getStyleCount(); i++) {
                buffer.add(AssStyleManager.getInstance().getStyle(i).copy(true));
                AssStyle s = AssStyleManager.getInstance().getStyle(i);
                Color s1 = FfmpegLocator.parseAssColour(s.getPrimaryColour());
                // Keeps the RGB of each colour and forces alpha to 255, so this pass carries the
                // subtitle colours with no transparency.
                s.setPrimaryColour(FfmpegLocator.formatAssColour(new Color(s1.getRed(), s1.getGreen(), s1.getBlue(), 255), true));
                Color s2 = FfmpegLocator.parseAssColour(s.getOutlineColour());
                s.setOutlineColour(FfmpegLocator.formatAssColour(new Color(s2.getRed(), s2.getGreen(), s2.getBlue(), 255), true));
                Color s3 = FfmpegLocator.parseAssColour(s.getBackColour());
                s.setBackColour(FfmpegLocator.formatAssColour(new Color(s3.getRed(), s3.getGreen(), s3.getBlue(), 255), true));
            }
            AssSubtitleFile.exportAss();
            AssSubtitleFile.writeTempFile();
            // 把备份的样式加回
            for (AssStyle b : buffer) {
                AssStyleManager.getInstance().addStyle(b);
            }
            // Renders the ASS file over a grey lavfi colour source at 24 fps into an rgb24 qtrle
            // movie, which gives the colour planes for the merge.
            p = new ProcessBuilder(FfmpegLocator.getFfmpegPath(), "-f", "lavfi", "-r", "24", "-i",
                    "color=color=0x666666:size=" + res + ":duration=" + (1 + len / 1000), "-pix_fmt", "rgb24", "-vcodec", "qtrle",
                    "-filter_complex", "ass='" + assPath + "'", "-y", basePath + "-pass" + pass + ".mov");

        } else if (pass == 2) {
            // 备份样式，把颜色改为白色并保留透明度后导出ASS，作为Alpha遮罩
            ArrayList<AssStyle> buffer = new ArrayList<AssStyle>(AssStyleManager.getInstance().getStyleCount());
            for (int i = 0; i < AssStyleManager.getInstance().getStyleCount(); i++) {
                buffer.add(AssStyleManager.getInstance().getStyle(i).copy(true));
                AssStyle s = AssStyleManager.getInstance().getStyle(i);
                Color s1 = FfmpegLocator.parseAssColour(s.getPrimaryColour());
                // White with the alpha that parseAssColour returned, drawn over black, so pixel
                // brightness follows each element's opacity; pass 3 uses this as the alpha.
                s.setPrimaryColour(FfmpegLocator.formatAssColour(new Color(255, 255, 255, s1.getAlpha()), true));
                Color s2 = FfmpegLocator.parseAssColour(s.getOutlineColour());
                s.setOutlineColour(FfmpegLocator.formatAssColour(new Color(255, 255, 255, s2.getAlpha()), true));
                Color s3 = FfmpegLocator.parseAssColour(s.getBackColour());
                s.setBackColour(FfmpegLocator.formatAssColour(new Color(255, 255, 255, s3.getAlpha()), true));
            }
            AssSubtitleFile.exportAss();
            AssSubtitleFile.writeTempFile();
            // 把备份的样式加回
            for (AssStyle b : buffer) {
                AssStyleManager.getInstance().addStyle(b);
            }
            p = new ProcessBuilder(FfmpegLocator.getFfmpegPath(), "-f", "lavfi", "-r", "24", "-i",
                    "color=color=0x000000:size=" + res + ":duration=" + (1 + len / 1000), "-pix_fmt", "rgb24", "-vcodec", "qtrle",
                    "-filter_complex", "ass='" + assPath + "'", "-y", basePath + "-pass" + pass + ".mov");
        } else if (pass == 3) {
            // Input 0 is the colour movie from pass 1 and input 1 is the mask from pass 2.
            // alphamerge takes the second stream as the alpha of the first, giving an argb qtrle
            // movie, and +faststart puts the index at the front of the file.
            p = new ProcessBuilder(FfmpegLocator.getFfmpegPath(), "-i", basePath + "-pass1.mov", "-i",
                    basePath + "-pass2.mov", "-pix_fmt", "argb", "-vcodec", "qtrle", "-filter_complex",
                    "[0:v][1:v] alphamerge", "-movflags", "+faststart", "-y", basePath + ".alphasub.mov");
        } else {
            return false;
        }

        // ffmpeg prints its progress and its statistics on stderr. Without this merge, the read
        // loop would see neither of them.
        p.redirectErrorStream(true);
        boolean passCompleted = false;
        try {
            process = p.start();
            stdinWriter = new OutputStreamWriter(process.getOutputStream(), "UTF-8");
            InputStreamReader isr = new InputStreamReader(process.getInputStream(), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String lineStr;
            // The loop ends at EOF when ffmpeg exits, or before the next read once cancelled is
            // set.
            while (!cancelled && (lineStr = br.readLine()) != null) {
                // 打印FFMPEG的输出
                System.out.println(lineStr);
                if (lineStr.contains("time=")) {
                    // Takes the text between time= and bitrate=, trims it and drops its first
                    // character before parsing. Each such line must also contain bitrate= after
                    // time=, or substring throws.
                    String cur = lineStr.substring(lineStr.indexOf("time=") + 5, lineStr.indexOf("bitrate=")).trim().substring(1);
                    long currTime = Timecode.parse(cur, 200, 0);
                    progressDialog.getDialog().setTitle("正在输出带Alpha通道纯字幕视频…");
                    // Each pass fills about a third of the bar: currTime / 3 / len * 100, plus 33
                    // for each earlier pass. With len 30000 and currTime 15000 in pass 2, this
                    // gives round(16.7) + 33 = 50.
                    progressDialog.setProgress(Math.round((float) currTime / 3f / len * 100f) + (pass - 1) * 33);
                }
                // ffmpeg's closing statistics line contains both phrases. A run that exits without
                // printing it leaves passCompleted false.
                if (lineStr.contains("global headers") && lineStr.contains("muxing overhead")) {
                    passCompleted = true;
                    if (pass == 3) {
                        progressDialog.setProgress(100);
                    }
                }
            }
            // Reached at EOF or on cancellation. After an Alt-click, destroy stops an ffmpeg
            // process that is still running.
            process.destroy();
        } catch (IOException e) {
            // An IOException while starting ffmpeg or reading its output counts as a failed pass.
            return false;
        }
        return passCompleted;
    }
}
