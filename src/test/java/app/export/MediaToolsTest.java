/*
 * Runs the ffmpeg-based media tools against short generated clips and checks their results: the
 * probe's duration, size and streams, the decoded waveform, the live preview, and cancelling an
 * audio extraction. A two-second clip is made once for the whole class in a shared temporary
 * directory. The last test makes its own 20 s clip and points FfmpegLocator at a wrapper script
 * for the length of its run. Tests that set the AppContext project clear it again in finally,
 * because that context is one instance for the whole JVM.
 */
package app.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.daltanix.main.AppContext;
import org.daltanix.main.MediaInfo;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.daltanix.JsonHolderThread;
import app.ffmpeg.FfmpegLocator;
import app.wave.AudioSource;

class MediaToolsTest {

	@TempDir
	static File dir;
	static File clip;

	@BeforeAll
	static void makeClip() throws Exception {
		clip = TestMedia.clip(dir, "clip.mp4", 2);
	}

	@Test
	void ffprobeGivesDurationSizeAndStreams() {
		MediaInfo info = new MediaInfo(clip);
		info.setProbeJson(MediaInfoReader.probeMedia(clip, false));
		// The clip was made 2 s long; a margin of 100 ms is allowed either way.
		assertEquals(2000, info.getDurationMillis(), 100);
		assertEquals(320, info.getWidth());
		assertEquals(240, info.getHeight());
		assertTrue(info.hasVideo() && info.hasAudio());
	}

	@Test
	void waveformLoaderGivesTheSamplesOfTheTone() {
		// run() is called directly on this thread, so the static result is set by the time it
		// returns.
		new WaveformLoader(clip).run();
		AudioSource wave = WaveformLoader.result;
		// At 6000 samples per second, 2 s gives about 12000 samples; the count is checked to
		// within 300.
		assertEquals(6000, wave.getFormat().getSampleRate());
		short[] s = wave.getSamples();
		assertEquals(12000, s.length, 300);
		// 500 Hz for 2 s crosses zero about 2000 times
		int crossings = 0, last = 0;
		for (short v : s) {
			// Zero samples are skipped, and last keeps the latest non-zero sample. A sign change
			// across a run of zeros is therefore counted exactly once.
			if (v != 0 && last != 0 && (v > 0) != (last > 0)) {
				crossings++;
			}
			if (v != 0) {
				last = v;
			}
		}
		assertEquals(2000, crossings, 100);
		// ffmpeg's sine is 1/8 of full scale (16 of 128); a sine's mean magnitude is 2/pi of its peak
		double sum = 0;
		// Only samples 3000 to 8999 are averaged. At 6000 Hz that is the middle second, 0.5 s to
		// 1.5 s, which keeps the clip's edges out of the mean.
		for (int i = 3000; i < 9000; i++) {
			sum += Math.abs(s[i]);
		}
		// 16 × 2 / π ≈ 10.19 is the expected mean magnitude, with 1.5 allowed either way.
		assertEquals(16 * 2 / Math.PI, sum / 6000, 1.5);
	}

	@Test
	void previewInputShowsTheFramesOfTheProjectVideo() throws Exception {
		AppContext.getInstance().setProject(new MediaInfo(clip));
		PreviewDialog preview = new PreviewDialog();
		try {
			SwingUtilities.invokeAndWait(() -> {
				preview.setVisible(true);
				// Clicking input on the event thread, straight after showing the dialog, starts
				// the preview of the project's video.
				TestMedia.find(preview, "input").doClick();
			});
			// Polls for up to 20 s until the status shows a progress line containing time=. The
			// next assertion then rejects a status that reports frame=0.
			for (int i = 0; i < 200 && !preview.statusLabel.getText().contains("time="); i++) {
				Thread.sleep(100);
			}
			assertTrue(preview.statusLabel.getText().contains("time="), preview.statusLabel.getText());
			assertFalse(preview.statusLabel.getText().startsWith("frame=0,"), preview.statusLabel.getText());
		} finally {
			SwingUtilities.invokeAndWait(preview::dispose);
			AppContext.getInstance().setProject(null);
		}
	}

	@Test
	void closingTheAudioExtractionWindowStopsFfmpegAndStartsNothingAfterIt() throws Exception {
		// ffmpeg reading at playback speed takes 20 s, as a long file does
		File slowFfmpeg = new File(dir, "ffmpeg-re");
		// The wrapper puts -re before every argument it passes on, so the flag applies to the
		// input that follows.
		Files.writeString(slowFfmpeg.toPath(), "#!/bin/sh\nexec /usr/bin/ffmpeg -re \"$@\"\n");
		slowFfmpeg.setExecutable(true);
		File media = TestMedia.clip(dir, "long.mp4", 20);
		MediaInfo project = new MediaInfo(media);
		AppContext.getInstance().setProject(project);
		project.setProbeJson(MediaInfoReader.probeMedia(media, false));
		System.setProperty(FfmpegLocator.FFMPEG_PROPERTY, slowFfmpeg.getPath());
		// next is handed to the extractor but never started here. If its state is still NEW at the
		// end, the extractor started nothing after being closed.
		JsonHolderThread next = new JsonHolderThread();
		AudioExtractor extractor = new AudioExtractor(16000, next);
		try {
			extractor.start();
			Window progress = null;
			// Looks for up to 10 s for the showing dialog with the progress title.
			for (int i = 0; i < 100 && progress == null; i++) {
				Thread.sleep(100);
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && w.isShowing() && "正在提取音频数据…".equals(((Dialog) w).getTitle())) {
						progress = w;
					}
				}
			}
			// One more second lets ffmpeg get underway, so the close below interrupts an
			// extraction that is already running on the 20 s input.
			Thread.sleep(1000);
			Window closing = progress;
			// The close is dispatched on the event thread as a WINDOW_CLOSING event, the same
			// event the window's close button produces.
			SwingUtilities.invokeAndWait(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
			extractor.join(5000);
			// join waits at most 5 s, far less than the 20 s ffmpeg would need. A thread still
			// alive here means the close did not stop it.
			assertFalse(extractor.isAlive(), "extraction still running");
			assertEquals(Thread.State.NEW, next.getState());
		} finally {
			// Restores the ffmpeg path that TestMedia sets, so later tests do not run the slow
			// wrapper.
			System.setProperty(FfmpegLocator.FFMPEG_PROPERTY, "/usr/bin/ffmpeg");
			AppContext.getInstance().setProject(null);
		}
	}
}
