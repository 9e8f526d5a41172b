/*
 * Renders text frames and encodes them with ffmpeg: each of 200 frames is a 1280x720 image showing
 * the current system time in milliseconds, written as JPEG to ffmpeg's stdin and also shown in the
 * PreviewDialog. ffmpeg reads them as an image pipe at 25 frames per second and writes a qtrle
 * file named from the project path.
 */
package app.export;

import app.daltanix.DaltanixFiles;
import app.daltanix.StreamDrainer;
import app.ffmpeg.FfmpegLocator;
import org.daltanix.main.AppContext;
import textoverlay.StyledTextRenderer;
import app.ass.AssStyle;

import javax.imageio.ImageIO;

final class TextFrameRenderer extends Thread {
    private PreviewDialog dialog;
    /**
     * At 25 frames per second, 200 frames make 8 seconds of video.
     */
    private int frameLimit = 200;

    TextFrameRenderer(PreviewDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public final void run() {
	long start = System.currentTimeMillis();
	try {
	    ProcessBuilder processBuilder = new ProcessBuilder(
		    FfmpegLocator.getFfmpegPath(), "-f", "image2pipe",
		    "-r", "25", "-i", "-",
		    "-vcodec", "qtrle",
		    "-y", DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), ".pipeout.mov"));

	    // ffmpeg's merged output goes to a StreamDrainer, as only stdin is used here.
	    processBuilder.redirectErrorStream(true);
	    Process ffmpegProcess = processBuilder.start();

	    StreamDrainer outputDrainer = new StreamDrainer(
		    ffmpegProcess.getInputStream(), true);
	    outputDrainer.start();

	    /**
	     * 文字渲染器
	     */
	    StyledTextRenderer renderer = new StyledTextRenderer();

	    /**
	     * 样式
	     */
	    AssStyle style = new AssStyle("temp");

	    // Font and size override the defaults of the temporary style for every frame.
	    style.setFontName("WenQuanYi Micro Hei");
	    
	    style.setFontSize(85);

	    for (int i = 1; i <= frameLimit; i++) {

		// The final frame renders a single space, so the clip ends on a frame with no visible
		// text.
		if (i == frameLimit) {
		    dialog.currentFrame = renderer
			    .render(1280, 720, " ", style);
		} else {
		    dialog.currentFrame = renderer.render(1280, 720,
			    "系统毫秒时间=" + ((Long) System.currentTimeMillis()).toString(), style);
		}

		dialog.previewPanel.repaint();

		// Encoded as JPEG, which the image2pipe input decodes image by image.
		ImageIO.write(dialog.currentFrame, "JPG",
			ffmpegProcess.getOutputStream());

		long now = System.currentTimeMillis();
		dialog.statusLabel
			.setText("frame="
				+ i
				+ ",time="
				+ (now - start)
				+ "ms"
				+ ",fps = "
				+ PreviewDialog.fpsFormat.format(((float) i * 1000f / ((float) (now - start)))));

	    }
	    // Closing stdin tells ffmpeg no more images will come, so it can finish the file and exit
	    // for waitFor.
	    ffmpegProcess.getOutputStream().close();

	    /**
	     * 程序正常退出=0
	     */
	    System.out.println("ffmpeg-exit-with:" + ffmpegProcess.waitFor());

	} catch (Exception e) {
	    e.printStackTrace();
	}

	System.out.println("执行完了");
    }
}
