/*
 * For each clip marker in the subtitle track list, runs ffmpeg to seek to the marker's time and
 * pipe one BMP frame to stdout, decodes it with ImageIO and adds a FrameThumbnail to the caller's
 * list. The listener, if set, gets the running success count after each ffmpeg exit code 0 and
 * onFinish after the loop; the early returns skip both.
 */
package app.export;

import app.daltanix.ProgressListener;
import app.daltanix.StreamDrainer;
import app.ffmpeg.FfmpegLocator;
import app.subtitle.SubtitleTrackList;
import app.subtitle.Timecode;
import app.ui.ClipMarker;
import app.ui.ToastDialog;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageIO;

import org.daltanix.main.AppContext;

/**
 * 对现有的轴的帧预览图进行提取生成
 *
 */
public final class ThumbnailExtractor extends Thread {
	private ArrayList frameList;
	private BufferedImage currentImage;
	private ProgressListener listener;

	public ThumbnailExtractor(ArrayList frameList) {
		// The caller's list is emptied here and then filled in place, so the caller holds the same
		// object the thread writes to.
		frameList.clear();
		this.frameList = frameList;
	}

	public final void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (AppContext.getInstance().getProject() == null || !AppContext.getInstance().getProject().hasVideo()) {
			return;
		}
		if (SubtitleTrackList.getInstance().getItems().isEmpty()) {
			return;
		}
		// With more than 30 markers nothing is extracted and the listener is not told.
		if (SubtitleTrackList.getInstance().getItems().size() > 30) {
			ToastDialog.show("最多指定30个时间点");
			return;
		}

		int success = 0;
		long startTime = System.currentTimeMillis();
		Iterator iter = SubtitleTrackList.getInstance().getItems().iterator();
		while (iter.hasNext()) {
			ClipMarker mElement = (ClipMarker) iter.next();
			try {
				ProcessBuilder builder = new ProcessBuilder(FfmpegLocator.getFfmpegPath(), "-ss",
						Timecode.format(mElement.getTime(), 500, 0),
						"-i", AppContext.getInstance().getProject().getPath(), "-vframes", "1", "-vcodec", "bmp", "-f", "image2pipe", "-");
				builder.redirectErrorStream(false);
				Process process = builder.start();
				// stderr is drained on another thread so ffmpeg cannot block on a full error pipe
				// while stdout is read here.
				new StreamDrainer(process.getErrorStream()).start();
				while ((currentImage = ImageIO.read(process.getInputStream())) != null) {
					// The flag is true for every image read while no earlier marker has ended with
					// exit code 0, normally just the first marker's frame.
					frameList.add(new FrameThumbnail(mElement.getTime(), currentImage, (success == 0)));
				}
				process.getOutputStream().close();
				if (process.waitFor() == 0) {
					success++;
					if (this.listener != null) {
						this.listener.onProgress(success);
					}
				}
			} catch (Exception ex) {
				// A failing marker is logged and the loop moves on to the next one.
				ex.printStackTrace();
			}
		}
		long endTime = System.currentTimeMillis();
		System.out.println("成功计数=" + success + "执行时间=" + (endTime - startTime));
		if (this.listener != null) {
			this.listener.onFinish();
		}
	}

}
