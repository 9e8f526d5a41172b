/*
 * Decodes a ten-second stretch of the project's video with ffmpeg, one frame per second starting
 * at 1 s, as BMP images piped to stdout, and shows each frame in the PreviewDialog as it arrives.
 * Frames go into the dialog's shared currentFrame field, and the status label shows the count and,
 * at the end, the rate.
 */
package app.export;

import app.daltanix.StreamDrainer;
import app.ffmpeg.FfmpegLocator;
import org.daltanix.main.AppContext;

import javax.imageio.ImageIO;

final class FrameGrabber extends Thread {

    private PreviewDialog dialog;
    private int frameCount = 0;

    FrameGrabber(PreviewDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public final void run() {
	long start = System.currentTimeMillis();
	try {
	    ProcessBuilder processBuilder = new ProcessBuilder(
		    FfmpegLocator.getFfmpegPath(), "-i", AppContext.getInstance().getProject().getPath(),
		    "-r", "1", "-ss", "00:00:01", "-t", "00:00:10", "-vcodec",
		    "bmp", "-f", "image2pipe", "-");

	    // Stderr is kept separate so only image bytes reach the stdout stream that ImageIO reads;
	    // a StreamDrainer takes the stderr stream.
	    processBuilder.redirectErrorStream(false);
	    Process ffmpegProcess = processBuilder.start();

	    StreamDrainer errorDrainer = new StreamDrainer(
		    ffmpegProcess.getErrorStream());
	    errorDrainer.start();

	    // Each ImageIO.read call takes one BMP from the pipe; null ends the loop and also leaves
	    // currentFrame null for the last repaint.
	    while ((dialog.currentFrame = ImageIO.read(ffmpegProcess
		    .getInputStream())) != null) {
		dialog.previewPanel.repaint();
		frameCount++;
		dialog.statusLabel.setText("frame=" + frameCount);
	    }
	    dialog.previewPanel.repaint();
	    ffmpegProcess.getOutputStream().close();

	    System.out.println("ffmpeg-exit-with:" + ffmpegProcess.waitFor());

	} catch (Exception e) {
	    e.printStackTrace();
	}
	long end = System.currentTimeMillis();

	// Rate is frames per elapsed second: 10 frames in 2000 ms gives 10 * 1000 / 2000 = 5, printed
	// as 05.
	dialog.statusLabel.setText("frame=" + frameCount + ",time=" + (end - start) + "ms"
		+ ",fps = " + PreviewDialog.fpsFormat.format(((float) frameCount * 1000f / ((float) (end - start)))));

	System.out.println("执行完了");
    }
}
