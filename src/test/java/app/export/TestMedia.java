package app.export;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import app.ffmpeg.FfmpegLocator;

/**
 * Test clips made with Debian's ffmpeg, and a helper that presses a button of a modal dialog once it shows.
 */
public final class TestMedia {

	static {
		System.setProperty(FfmpegLocator.FFMPEG_PROPERTY, "/usr/bin/ffmpeg");
		System.setProperty(FfmpegLocator.FFPROBE_PROPERTY, "/usr/bin/ffprobe");
	}

	/** testsrc 320x240 + a 500 Hz sine, the given seconds long */
	public static File clip(File dir, String name, int seconds) throws IOException, InterruptedException {
		File f = new File(dir, name);
		Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i",
				"testsrc=size=320x240:rate=25:duration=" + seconds, "-f", "lavfi", "-i",
				"sine=frequency=500:duration=" + seconds, "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt",
				"yuv420p", "-c:a", "aac", "-shortest", "-y", f.getAbsolutePath()).inheritIO().start();
		if (p.waitFor() != 0) {
			throw new IOException("ffmpeg failed");
		}
		return f;
	}

	/** presses the button with this text in the first showing window of the given class */
	public static void pressWhenShown(Class<? extends Window> type, String buttonText) {
		Thread t = new Thread(() -> {
			for (int i = 0; i < 300; i++) {
				for (Window w : Window.getWindows()) {
					if (type.isInstance(w) && w.isShowing()) {
						JButton b = find(w, buttonText);
						if (b != null) {
							// an option pane clears its value when its dialog's shown event arrives; the click goes after it
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								return;
							}
							SwingUtilities.invokeLater(() -> {
								b.doClick();
								b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
							});
							return;
						}
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	static JButton find(java.awt.Container c, String text) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((AbstractButton) child).getText())) {
				return (JButton) child;
			}
			if (child instanceof java.awt.Container) {
				JButton b = find((java.awt.Container) child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** duration in ms as ffprobe reads it */
	public static long durationOf(File f) {
		org.daltanix.main.MediaInfo info = new org.daltanix.main.MediaInfo(f);
		info.setProbeJson(MediaInfoReader.probeMedia(f, false));
		return info.getDurationMillis();
	}
}
