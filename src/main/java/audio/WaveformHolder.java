/*
 * Holds the single shared waveform image for the current project, plus a flag telling whether one
 * is loaded. setImage ignores null; otherwise it stores the image and schedules a focus-target
 * refresh on the event thread. clear drops the image, refreshes at once, and starts a GcThread.
 * getLength converts the project duration into the waveform's drawing width in timeline pixels.
 */
package audio;

import app.ui.FocusTarget;

import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import app.daltanix.GcThread;
import app.ffmpeg.FfmpegLocator;
import org.daltanix.main.AppContext;

/**
 * 媒体波形图像存储器
 */
public final class WaveformHolder {

	/** 当前项目音频波形 */
	private BufferedImage image;

	/** 指示引用的图像是否有效 */
	private boolean hasImage = false;

	/** 自身唯一引用 */
	private static final WaveformHolder instance = new WaveformHolder();

	public static WaveformHolder getInstance() {
		return instance;
	}

	private WaveformHolder() {

	}

	public final BufferedImage getImage() {
		return image;
	}

	/**
	 * Length of the current project's media file in timeline pixels (drawing width of the waveform).
	 */
	public static int getLength() {
		AppContext context = AppContext.getInstance();
		return FfmpegLocator.msToPixel(context.getProject().getDurationMillis());
	}

	public final boolean isLoaded() {
		return hasImage;
	}

	public final void setImage(BufferedImage image) {
		// A null image leaves the previous image and flag unchanged; clear is the way to drop an
		// image.
		if (image != null) {
			this.image = image;
			this.hasImage = true;
			SwingUtilities.invokeLater(new ImageLoadRunnable(this));
		}
	}

	public final void clear() {
		this.hasImage = false;
		this.image = null;
		FocusTarget.getInstance().refresh(false);
		new GcThread(1).start();
	}
}
