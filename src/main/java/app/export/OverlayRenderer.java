/*
 * Pipes video through a text overlay using two ffmpeg processes: one decodes the first ten seconds
 * of the project's video into BMP images on stdout, the other reads BMP images from stdin and
 * encodes them with libx264 into a .out.mov file named from the project path. Each decoded frame
 * gets a millisecond timestamp drawn on it, is shown in the PreviewDialog, then written to the
 * encoder, so both processes advance one frame at a time.
 */
package app.export;

import app.daltanix.DaltanixFiles;
import app.daltanix.StreamDrainer;
import app.ffmpeg.FfmpegLocator;
import org.daltanix.main.AppContext;
import textoverlay.StyledTextRenderer;
import app.ass.AssStyle;

import javax.imageio.ImageIO;

final class OverlayRenderer extends Thread {
    private PreviewDialog dialog;
    private int frameCount = 0;

    OverlayRenderer(PreviewDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public final void run() {
	long start = System.currentTimeMillis();
	try {
	    ProcessBuilder inputStreamBuilder = new ProcessBuilder(
		    FfmpegLocator.getFfmpegPath(), "-i", AppContext.getInstance().getProject().getPath(),
		    "-ss", "00:00:00", "-t", "00:00:10", "-vcodec", "bmp",
		    "-f", "image2pipe", "-");
	    // Decoder stderr stays separate so its stdout carries only image data for ImageIO.
	    inputStreamBuilder.redirectErrorStream(false);
	    Process inputFFmpegProcess = inputStreamBuilder.start();

	    StreamDrainer inputErrorDrainer = new StreamDrainer(
		    inputFFmpegProcess.getErrorStream());
	    inputErrorDrainer.start();

	    // -r 30 sets the rate the encoder gives the piped images, whatever the source rate;
	    // yuv420p and CRF 22 fix the pixel format and quality.
	    ProcessBuilder outFFmpegBuilder = new ProcessBuilder(
		    FfmpegLocator.getFfmpegPath(), "-f", "image2pipe", "-r", "30", "-i",
		    "-", "-pix_fmt", "yuv420p", "-vcodec", "libx264", "-crf",
		    "22", "-y", DaltanixFiles.replaceExtension(AppContext.getInstance().getProject().getPath(), ".out.mov"));

	    // Encoder log output is merged and handed to its own StreamDrainer, since nothing else
	    // reads that process's stdout.
	    outFFmpegBuilder.redirectErrorStream(true);
	    Process outputProcess = outFFmpegBuilder.start();

	    StreamDrainer outErrorDrainer = new StreamDrainer(
		    outputProcess.getInputStream(), true);
	    outErrorDrainer.start();

	    /**
	     * 文字渲染器
	     */
	    StyledTextRenderer renderer = new StyledTextRenderer();

	    /**
	     * 样式
	     */
	    AssStyle style = new AssStyle("temp");
	    String styleString = "Style: OneFX,Arial,64,&H00D4C2FF,&H000000FF,&H007B00FC,&HFF123D00,0,0,-1,-1,141.57707,100.0,0.0,10.32258,1,6.1382113,0.0,5,10,10,40,1";
	    // The style line replaces the defaults of the temporary style before any frame is drawn.
	    style.updateFromString(styleString, false);

	    while ((dialog.currentFrame = ImageIO.read(inputFFmpegProcess
		    .getInputStream())) != null) {

		// 在当前帧上绘制文字
		renderer.render(
			dialog.currentFrame,
			"t=" + ((Long) System.currentTimeMillis()).toString(),
			style);

		dialog.previewPanel.repaint();

		// BMP matches the encoder's image2pipe input; a failed write throws and ends the run
		// through the catch.
		ImageIO.write(dialog.currentFrame, "BMP", outputProcess.getOutputStream());

		frameCount++;
		long now = System.currentTimeMillis();

		// Rate uses the time elapsed so far: 30 frames after 1500 ms shows 30 * 1000 / 1500 = 20.
		dialog.statusLabel
			.setText("frame="
				+ frameCount
				+ ",time="
				+ (now - start)
				+ "ms"
				+ ",fps = "
				+ PreviewDialog.fpsFormat.format(((float) frameCount * 1000f / ((float) (now - start)))));

	    }
	    dialog.previewPanel.repaint();
	    // Closing the encoder's stdin signals end of input; without it ffmpeg keeps waiting for
	    // frames and the encoder's waitFor would not return.
	    outputProcess.getOutputStream().close();

	    System.out.println("in-ffmpeg-exit-with:"
		    + inputFFmpegProcess.waitFor());
	    System.out.println("out-ffmpeg-exit-with:"
		    + outputProcess.waitFor());

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
