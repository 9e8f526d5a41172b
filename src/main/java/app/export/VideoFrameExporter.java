/*
 * Renders numbered text frames at 1280x720, shows each in the owning preview dialog, and pipes
 * them as JPEG images into ffmpeg, which overlays them on the project video and writes an H.264
 * file beside the project. The dialog's currentFrame, previewPanel and statusLabel are updated
 * from this thread for every frame.
 */
package app.export;

import javax.imageio.ImageIO;

import app.daltanix.DaltanixFiles;
import app.daltanix.StreamDrainer;
import app.ass.AssStyle;
import app.ffmpeg.FfmpegLocator;
import org.daltanix.main.AppContext;
import textoverlay.StyledTextRenderer;

/**
 * 生成新的视频用于导出
 * 
 */
final class VideoFrameExporter extends Thread {

    /**
     * At the pipe input's 30 fps, 150 frames make five seconds of overlay.
     */
    private int frameCount = 150;

    private PreviewDialog previewState;

    VideoFrameExporter(PreviewDialog dialog) {
        previewState = dialog;

    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        try {
            //使用ffmpeg将矩阵图像导出成视频文件
            ProcessBuilder builder = new ProcessBuilder(FfmpegLocator.getFfmpegPath(),
                    "-i", AppContext.getInstance().getProject().getPath(),
                    "-f", "image2pipe", "-r", "30", "-i", "-",
                    "-ss", "00:00:00", "-t", "00:00:10",
                    "-filter_complex", "[0:v][1:v] overlay",
                    "-pix_fmt", "yuv420p", "-vcodec", "libx264",
                    "-y", DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), ".overlay.mov"));
            // -r 30 before "-i -" sets the piped input's rate, and -ss and -t after the inputs
            // limit the output to ten seconds.
            builder.redirectErrorStream(true);
            Process process = builder.start();
            new StreamDrainer(process.getInputStream(), true).start();

            StyledTextRenderer alphaRender = new StyledTextRenderer();
            AssStyle style = new AssStyle("temp");
            style.setFontName("WenQuanYi Micro Hei");
            style.setFontSize(85);
            for (int i = 1; i <= frameCount; i++) {
                // The final frame carries only a space.
                if (i == frameCount) {
                    previewState.currentFrame = alphaRender.render(1280, 720, " ", style);
                } else {
                    previewState.currentFrame = alphaRender.render(1280, 720, "frame=" + (i - 1), style);
                }
                previewState.previewPanel.repaint();

                // Each JPEG goes straight to ffmpeg's stdin, where image2pipe splits the stream
                // back into images.
                ImageIO.write(previewState.currentFrame, "JPG", process.getOutputStream());
                long endTime = System.currentTimeMillis();
                // For example 30 frames after 1500 ms shows fps = 20.
                previewState.statusLabel.setText("frame=" + i + ",time=" + (endTime - startTime) + "ms,fps = " + PreviewDialog.fpsFormat.format(1000f * i / (endTime - startTime)));
            }
            // Closing stdin ends the piped input so ffmpeg can finish and waitFor can return.
            process.getOutputStream().close();
            System.out.println("ffmpeg-exit-with:" + process.waitFor());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.out.println("执行完了");
    }
}
